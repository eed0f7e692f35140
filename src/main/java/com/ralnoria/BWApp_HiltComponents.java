/*
 * Sets up the app's dependency-injection component tree. A root singleton component has two
 * children, a retained-activity component and a service component. Below the retained component
 * sit activity and view-model components, below the activity component sit fragment and view
 * components, and below the fragment component sits a view-with-fragment component. Each parent
 * learns of a child through a small builder module that names the child as a subcomponent and
 * binds its Builder to Hilt's generic builder type, which is the type Hilt's component managers
 * ask for when an Android object is created. A child sees all of its ancestors' bindings but not
 * the reverse, so the component a module is listed in fixes both what that module may depend on
 * and how long its scoped objects live. Injection into a given app class works because the
 * matching component implements that class's injector interface.
 */
package com.ralnoria;

import com.ralnoria.data.auth.AuthMonolithModule;
import com.ralnoria.data.braze.BrazeModule;
import com.ralnoria.data.cards.PaymentMethodModule;
import com.ralnoria.data.contentful.ContentfulModule;
import com.ralnoria.data.datasources.account.AccountApiModule;
import com.ralnoria.data.datasources.appshared.AppSharedModule;
import com.ralnoria.data.datasources.dates.remote.DatesApiModule;
import com.ralnoria.data.datasources.discount.remote.DiscountsModule;
import com.ralnoria.data.datasources.giftcards.remote.GiftCardApiModule;
import com.ralnoria.data.datasources.monolith.MonolithModule;
import com.ralnoria.data.datasources.ordering.remote.OrderingApiModule;
import com.ralnoria.data.datasources.orders.remote.OrdersApiModule;
import com.ralnoria.data.datasources.reason.remote.ReasonApiModule;
import com.ralnoria.data.datasources.remote_configuration.RemoteConfigurationModule;
import com.ralnoria.data.debug.DebugSettingsModule;
import com.ralnoria.data.flags.FlagsModule;
import com.ralnoria.data.io.cache.CacheModule;
import com.ralnoria.data.io.cache.DaosModule;
import com.ralnoria.data.io.network.AppNetworkModule;
import com.ralnoria.data.io.network.NetworkModule;
import com.ralnoria.data.io.persistence.PersistenceModule;
import com.ralnoria.data.loyalty.LoyaltyModule;
import com.ralnoria.data.mention_me.datasource.MentionMeTagModule;
import com.ralnoria.data.purchase.repository.PurchaseModule;
import com.ralnoria.data.repository.addon.AddonModule;
import com.ralnoria.data.repository.auth.AuthModule;
import com.ralnoria.data.repository.basket.BasketModule;
import com.ralnoria.data.repository.country.CountryModule;
import com.ralnoria.data.repository.delivery.DeliveryModule;
import com.ralnoria.data.repository.device.DeviceModule;
import com.ralnoria.data.repository.environment.EnvironmentModule;
import com.ralnoria.data.repository.externalconfigs.ExternalConfigsModule;
import com.ralnoria.data.repository.idealbanks.IDealBanksModule;
import com.ralnoria.data.repository.mobile_settings.MobileSettingsModule;
import com.ralnoria.data.repository.notifications.NotificationsModule;
import com.ralnoria.data.repository.orders.OrdersModule;
import com.ralnoria.data.repository.payment.PaymentModule;
import com.ralnoria.data.repository.preferences.PreferencesModule;
import com.ralnoria.data.repository.products.ProductsModule;
import com.ralnoria.data.repository.purchases.LegacyPurchaseModule;
import com.ralnoria.data.repository.reason.ReasonModule;
import com.ralnoria.data.repository.recipient.RecipientModule;
import com.ralnoria.data.repository.shipping.ShippingModule;
import com.ralnoria.data.repository.sku_ordering.SkuOrderingModule;
import com.ralnoria.data.repository.stripe.StripeAccountModule;
import com.ralnoria.data.repository.tracking.TrackingModule;
import com.ralnoria.data.settings.SettingsModule;
import com.ralnoria.data.unit_sku_pricing.UnitSkuPricingModule;
import com.ralnoria.di.ApplicationModule;
import com.ralnoria.di.StaticEntryPoint;
import com.ralnoria.locale.di.LocaleModule;
import com.ralnoria.presentation.auth.SignActivity_GeneratedInjector;
import com.ralnoria.presentation.auth.SignViewModel_HiltModules;
import com.ralnoria.presentation.auth.signin.SignInFragment_GeneratedInjector;
import com.ralnoria.presentation.auth.signin.SignInViewModel_HiltModules;
import com.ralnoria.presentation.auth.signup.SignUpFragment_GeneratedInjector;
import com.ralnoria.presentation.auth.signup.SignUpViewModel_HiltModules;
import com.ralnoria.presentation.browse.navigation.LegacyBrowseNavigationModule;
import com.ralnoria.presentation.browse.search.SearchViewModel_HiltModules;
import com.ralnoria.presentation.chat.DGChatViewModel_HiltModules;
import com.ralnoria.presentation.checkout.CheckoutActivity_GeneratedInjector;
import com.ralnoria.presentation.checkout.CheckoutViewModel_HiltModules;
import com.ralnoria.presentation.checkout.basket.BasketViewModel_HiltModules;
import com.ralnoria.presentation.checkout.basket.paymentSheet.discount.DiscountsViewModel_HiltModules;
import com.ralnoria.presentation.checkout.basket.paymentSheet.discount.combine_discounts.CombineDiscountsViewModel_HiltModules;
import com.ralnoria.presentation.checkout.basket.paymentSheet.home.HomePaymentViewModel_HiltModules;
import com.ralnoria.presentation.checkout.edit.EditOrderViewModel_HiltModules;
import com.ralnoria.presentation.checkout.navigation.CheckoutNavigationModule;
import com.ralnoria.presentation.checkout.navigation.LegacyCheckoutNavigationModule;
import com.ralnoria.presentation.checkout.payment.paypal.PayPalViewModel_HiltModules;
import com.ralnoria.presentation.checkout.payment.stripe.StripeViewModel_HiltModules;
import com.ralnoria.presentation.common.environment.EnvironmentAwareActivity_GeneratedInjector;
import com.ralnoria.presentation.common.environment.EnvironmentAwareViewModel_HiltModules;
import com.ralnoria.presentation.di.DispatchersModule;
import com.ralnoria.presentation.loyalty.apply.LoyaltyApplyRewardSheetFragment_GeneratedInjector;
import com.ralnoria.presentation.loyalty.apply.LoyaltyApplyRewardViewModel_HiltModules;
import com.ralnoria.presentation.loyalty.claim.LoyaltyClaimRewardSheetFragment_GeneratedInjector;
import com.ralnoria.presentation.loyalty.claim.LoyaltyClaimRewardViewModel_HiltModules;
import com.ralnoria.presentation.loyalty.join.LoyaltyJoinRewardsSheet_GeneratedInjector;
import com.ralnoria.presentation.loyalty.join.LoyaltyJoinRewardsViewModel_HiltModules;
import com.ralnoria.presentation.loyalty.navigation.LoyaltyNavigationModule;
import com.ralnoria.presentation.loyalty.onboarding.RewardsOnboardingActivity_GeneratedInjector;
import com.ralnoria.presentation.loyalty.onboarding.RewardsOnboardingViewModel_HiltModules;
import com.ralnoria.presentation.main.account.AccountFragment_GeneratedInjector;
import com.ralnoria.presentation.main.account.AccountViewModel_HiltModules;
import com.ralnoria.presentation.main.account.LoggedInViewModel_HiltModules;
import com.ralnoria.presentation.main.account.details.AccountDetailsActivity_GeneratedInjector;
import com.ralnoria.presentation.main.account.details.AccountDetailsViewModel_HiltModules;
import com.ralnoria.presentation.main.account.details.addresses.AccountAddressesViewModel_HiltModules;
import com.ralnoria.presentation.main.account.details.cards.AccountCardsViewModel_HiltModules;
import com.ralnoria.presentation.main.account.details.credit.AccountCreditViewModel_HiltModules;
import com.ralnoria.presentation.main.account.details.privacy.AccountDeleteAccountViewModel_HiltModules;
import com.ralnoria.presentation.main.account.details.privacy.AccountPrivacyViewModel_HiltModules;
import com.ralnoria.presentation.main.account.help.HelpActivity_GeneratedInjector;
import com.ralnoria.presentation.main.account.loyalty.LoyaltyRewardsActivity_GeneratedInjector;
import com.ralnoria.presentation.main.account.loyalty.LoyaltyRewardsViewModel_HiltModules;
import com.ralnoria.presentation.main.account.loyalty.birthday.LoyaltyRewardsBirthdaySheet_GeneratedInjector;
import com.ralnoria.presentation.main.account.loyalty.birthday.LoyaltyRewardsBirthdayViewModel_HiltModules;
import com.ralnoria.presentation.main.whatsnew.HomeFragment_GeneratedInjector;
import com.ralnoria.presentation.main.whatsnew.HomeViewModel_HiltModules;
import com.ralnoria.presentation.notificationmodal.NotificationModalSheetFragment_GeneratedInjector;
import com.ralnoria.presentation.notificationmodal.NotificationModalViewModel_HiltModules;
import com.ralnoria.presentation.onboarding.OnboardingActivity_GeneratedInjector;
import com.ralnoria.presentation.onboarding.OnboardingScreenViewModel_HiltModules;
import com.ralnoria.presentation.onboarding.OnboardingViewModel_HiltModules;
import com.ralnoria.presentation.orders.OrderDetailsActivity_GeneratedInjector;
import com.ralnoria.presentation.orders.OrderDetailsViewModel_HiltModules;
import com.ralnoria.presentation.orders.deliverydate.ChangeDeliveryConfirmationViewModel_HiltModules;
import com.ralnoria.presentation.orders.deliverydate.ChangeDeliveryViewModel_HiltModules;
import com.ralnoria.presentation.orders.deliverydate.PickDeliveryDateActivity_GeneratedInjector;
import com.ralnoria.presentation.orders.deliverydate.PickDeliveryDateViewModel_HiltModules;
import com.ralnoria.presentation.orders.giftcards.GiftCardMessageActivity_GeneratedInjector;
import com.ralnoria.presentation.orders.giftcards.GiftCardsActivity_GeneratedInjector;
import com.ralnoria.presentation.orders.giftcards.GiftCardsViewModel_HiltModules;
import com.ralnoria.presentation.orders.giftcards.GiftMessageViewModel_HiltModules;
import com.ralnoria.presentation.orders.list.OrdersActivity_GeneratedInjector;
import com.ralnoria.presentation.orders.list.OrdersViewModel_HiltModules;
import com.ralnoria.presentation.orders.subscription.pause.PauseSubscriptionSheetFragment_GeneratedInjector;
import com.ralnoria.presentation.orders.subscription.pause.PauseSubscriptionViewModel_HiltModules;
import com.ralnoria.presentation.orders.subscription.resume.ResumeSubscriptionSheetFragment_GeneratedInjector;
import com.ralnoria.presentation.orders.subscription.resume.ResumeSubscriptionViewModel_HiltModules;
import com.ralnoria.presentation.orders.success.OrderSuccessActivity2_GeneratedInjector;
import com.ralnoria.presentation.orders.success.OrderSuccessViewModel_HiltModules;
import com.ralnoria.presentation.products.details.ProductDetailsActivity_GeneratedInjector;
import com.ralnoria.presentation.products.details.ProductDetailsViewModel_HiltModules;
import com.ralnoria.presentation.products.email_discount.EmailDiscountViewModel_HiltModules;
import com.ralnoria.presentation.products.refine.RefineModalSheetFragment_GeneratedInjector;
import com.ralnoria.presentation.products.refine.RefineViewModel_HiltModules;
import com.ralnoria.presentation.products.refine.sections.deliverydate.DeliveryCalendarModalFragment_GeneratedInjector;
import com.ralnoria.presentation.products.refine.sections.deliverydate.DeliveryDateCalendarViewModel_HiltModules;
import com.ralnoria.ui.MainActivity_GeneratedInjector;
import com.ralnoria.ui.MainViewModel_HiltModules;
import com.ralnoria.ui.basket.BasketActivity_GeneratedInjector;
import com.ralnoria.ui.custom.FilterBarFragment_GeneratedInjector;
import com.ralnoria.ui.custom.FilterBarViewModel_HiltModules;
import com.ralnoria.ui.custom.ForceUpgradeActivity_GeneratedInjector;
import com.ralnoria.ui.custom.WebActivity_GeneratedInjector;
import com.ralnoria.ui.delivery.DeliverActivity2_GeneratedInjector;
import com.ralnoria.ui.delivery.DeliveryViewModel_HiltModules;
import com.ralnoria.ui.mentionme.MentionMeViewModel_HiltModules;
import com.ralnoria.ui.menu.ChangePasswordActivity_GeneratedInjector;
import com.ralnoria.ui.menu.ChangePasswordFragment_GeneratedInjector;
import com.ralnoria.ui.menu.ChangePasswordViewModel_HiltModules;
import com.ralnoria.ui.menu.ContactPreferencesFragment_GeneratedInjector;
import com.ralnoria.ui.menu.ContactPreferencesViewModel_HiltModules;
import com.ralnoria.ui.menu.FavouritesFragment_GeneratedInjector;
import com.ralnoria.ui.menu.FavouritesViewModel_HiltModules;
import com.ralnoria.ui.menu.deliverycountry.DeliveryCountryPickerSheet_GeneratedInjector;
import com.ralnoria.ui.menu.deliverycountry.DeliveryCountryPickerViewModel_HiltModules;
import com.ralnoria.ui.menu.help.HelpFragment_GeneratedInjector;
import com.ralnoria.ui.menu.help.HelpViewModel_HiltModules;
import com.ralnoria.ui.occasions.BirthdayFinderActivity_GeneratedInjector;
import com.ralnoria.ui.occasions.EditOccasionActivity_GeneratedInjector;
import com.ralnoria.ui.occasions.EditOccasionViewModel_HiltModules;
import com.ralnoria.ui.pay.AddonsActivity_GeneratedInjector;
import com.ralnoria.ui.pay.AddonsViewModel_HiltModules;
import com.ralnoria.ui.pay.AddressDetailActivity_GeneratedInjector;
import com.ralnoria.ui.pay.AddressDetailViewModel_HiltModules;
import com.ralnoria.ui.pay.AddressViewModel_HiltModules;
import com.ralnoria.ui.pay.BundleActivity_GeneratedInjector;
import com.ralnoria.ui.pay.FeedbackActivity_GeneratedInjector;
import com.ralnoria.ui.pay.FutureProductsActivity_GeneratedInjector;
import com.ralnoria.ui.pay.PostageUpgradeActivity_GeneratedInjector;
import com.ralnoria.ui.pay.PostageUpgradeViewModel_HiltModules;
import com.ralnoria.ui.pay.RecipientActivity_GeneratedInjector;
import com.ralnoria.ui.pay.RecipientViewModel_HiltModules;
import com.ralnoria.ui.pay.SelectActivity2_GeneratedInjector;
import com.ralnoria.ui.pay.banks.BanksViewModel_HiltModules;
import com.ralnoria.ui.pay.banks.IDealBanksActivity_GeneratedInjector;
import com.ralnoria.ui.pay.cards.CardsActivity_GeneratedInjector;
import com.ralnoria.ui.pay.cards.CardsViewModel_HiltModules;
import com.ralnoria.ui.pay.orderdetails.ReviewOrderDetailsActivity_GeneratedInjector;
import com.ralnoria.ui.pay.orderdetails.ReviewOrderDetailsViewModel_HiltModules;
import com.ralnoria.ui.pay.subscription.SubscriptionActivity_GeneratedInjector;
import com.ralnoria.ui.pay.subscription.SubscriptionViewModel_HiltModules;
import com.ralnoria.ui.pay.subscription.card.details.CardDetailsActivity_GeneratedInjector;
import com.ralnoria.ui.pay.subscription.card.details.CardDetailsViewModel_HiltModules;
import com.ralnoria.ui.products.AboutProductActivity_GeneratedInjector;
import com.ralnoria.ui.products.AboutProductViewModel_HiltModules;
import com.ralnoria.ui.products.ProductsFragment_GeneratedInjector;
import com.ralnoria.ui.products.ProductsViewModel_HiltModules;
import com.ralnoria.ui.products.ReviewsActivity_GeneratedInjector;
import com.ralnoria.ui.products.ReviewsViewModel_HiltModules;
import com.ralnoria.ui.signup.ResetPasswordActivity_GeneratedInjector;
import com.ralnoria.ui.signup.ResetPasswordViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class BWApp_HiltComponents {
  /**
   * Private and empty so the holder is never instantiated; it holds no state of its own.
   */
  private BWApp_HiltComponents() {
  }

  /**
   * Naming ActivityRetainedC in subcomponents makes it a child of whichever component lists this
   * module, here SingletonC, and makes ActivityRetainedC.Builder injectable there. Dropping this
   * module from SingletonC's list would leave the retained component, and everything beneath it,
   * with no parent to be built from.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Modules listed here are installed at retained-activity level, which outlives activity
   * recreation such as rotation, and are also visible to ActivityC and ViewModelC below. Each view
   * model's KeyModule sits here, so the activity-level factory entry point can read which view
   * models the container knows. The matching BindsModule sits in ViewModelC, where the instances
   * are built. A new view model therefore needs an entry in both lists. Two classes share the
   * simple name BasketViewModel_HiltModules; the ui.basket one is written fully qualified because
   * the simple name already refers to the checkout.basket import.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AboutProductViewModel_HiltModules.KeyModule.class,
          AccountAddressesViewModel_HiltModules.KeyModule.class,
          AccountCardsViewModel_HiltModules.KeyModule.class,
          AccountCreditViewModel_HiltModules.KeyModule.class,
          AccountDeleteAccountViewModel_HiltModules.KeyModule.class,
          AccountDetailsViewModel_HiltModules.KeyModule.class,
          AccountPrivacyViewModel_HiltModules.KeyModule.class,
          AccountViewModel_HiltModules.KeyModule.class,
          AddonsViewModel_HiltModules.KeyModule.class,
          AddressDetailViewModel_HiltModules.KeyModule.class,
          AddressViewModel_HiltModules.KeyModule.class,
          BanksViewModel_HiltModules.KeyModule.class,
          BasketViewModel_HiltModules.KeyModule.class,
          com.ralnoria.ui.basket.BasketViewModel_HiltModules.KeyModule.class,
          CardDetailsViewModel_HiltModules.KeyModule.class,
          CardsViewModel_HiltModules.KeyModule.class,
          ChangeDeliveryConfirmationViewModel_HiltModules.KeyModule.class,
          ChangeDeliveryViewModel_HiltModules.KeyModule.class,
          ChangePasswordViewModel_HiltModules.KeyModule.class,
          CheckoutViewModel_HiltModules.KeyModule.class,
          CombineDiscountsViewModel_HiltModules.KeyModule.class,
          ContactPreferencesViewModel_HiltModules.KeyModule.class,
          DGChatViewModel_HiltModules.KeyModule.class,
          DeliveryCountryPickerViewModel_HiltModules.KeyModule.class,
          DeliveryDateCalendarViewModel_HiltModules.KeyModule.class,
          DeliveryViewModel_HiltModules.KeyModule.class,
          DiscountsViewModel_HiltModules.KeyModule.class,
          EditOccasionViewModel_HiltModules.KeyModule.class,
          EditOrderViewModel_HiltModules.KeyModule.class,
          EmailDiscountViewModel_HiltModules.KeyModule.class,
          EnvironmentAwareViewModel_HiltModules.KeyModule.class,
          FavouritesViewModel_HiltModules.KeyModule.class,
          FilterBarViewModel_HiltModules.KeyModule.class,
          GiftCardsViewModel_HiltModules.KeyModule.class,
          GiftMessageViewModel_HiltModules.KeyModule.class,
          HelpViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomePaymentViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          LoggedInViewModel_HiltModules.KeyModule.class,
          LoyaltyApplyRewardViewModel_HiltModules.KeyModule.class,
          LoyaltyClaimRewardViewModel_HiltModules.KeyModule.class,
          LoyaltyJoinRewardsViewModel_HiltModules.KeyModule.class,
          LoyaltyRewardsBirthdayViewModel_HiltModules.KeyModule.class,
          LoyaltyRewardsViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MentionMeViewModel_HiltModules.KeyModule.class,
          NotificationModalViewModel_HiltModules.KeyModule.class,
          OnboardingScreenViewModel_HiltModules.KeyModule.class,
          OnboardingViewModel_HiltModules.KeyModule.class,
          OrderDetailsViewModel_HiltModules.KeyModule.class,
          OrderSuccessViewModel_HiltModules.KeyModule.class,
          OrdersViewModel_HiltModules.KeyModule.class,
          PauseSubscriptionViewModel_HiltModules.KeyModule.class,
          PayPalViewModel_HiltModules.KeyModule.class,
          PickDeliveryDateViewModel_HiltModules.KeyModule.class,
          PostageUpgradeViewModel_HiltModules.KeyModule.class,
          ProductDetailsViewModel_HiltModules.KeyModule.class,
          ProductsViewModel_HiltModules.KeyModule.class,
          RecipientViewModel_HiltModules.KeyModule.class,
          RefineViewModel_HiltModules.KeyModule.class,
          ResetPasswordViewModel_HiltModules.KeyModule.class,
          ResumeSubscriptionViewModel_HiltModules.KeyModule.class,
          ReviewOrderDetailsViewModel_HiltModules.KeyModule.class,
          ReviewsViewModel_HiltModules.KeyModule.class,
          RewardsOnboardingViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SignInViewModel_HiltModules.KeyModule.class,
          SignUpViewModel_HiltModules.KeyModule.class,
          SignViewModel_HiltModules.KeyModule.class,
          StripeViewModel_HiltModules.KeyModule.class,
          SubscriptionViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Declares no setters of its own; the inherited ActivityRetainedComponentBuilder contract is
    // all the retained component manager calls. Once built, the component serves two purposes
    // through the two entry points it implements. Through ActivityComponentBuilderEntryPoint it
    // hands out activity builders. Through the retained-lifecycle entry point it exposes its
    // lifecycle to Hilt's managers.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Registers ViewModelC as a subcomponent. This module is listed in ActivityRetainedC, not
   * ActivityC, so a view-model component is a child of the retained component. View models can
   * therefore survive activity recreation, and they cannot inject anything bound only in ActivityC
   * or below.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Makes ServiceC a child of SingletonC, which lists this module. Services therefore see
   * application-wide bindings but nothing from the retained, activity, fragment or view-model
   * branch.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    /**
     * Binds the concrete Builder to ServiceComponentBuilder, the type that SingletonC's
     * ServiceComponentBuilderEntryPoint hands to the service component manager.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Listed in ActivityRetainedC, so each activity component is built from the retained component
   * for that activity and can reach retained-scoped objects. After recreation a new ActivityC is
   * built, while its retained parent carries on.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    /**
     * Supplies ActivityComponentBuilder, which ActivityRetainedC returns through
     * ActivityComponentBuilderEntryPoint to the activity component manager.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Listed in ActivityC, so a fragment component hangs off its host activity's component and can
   * inject activity-scoped and retained-scoped objects.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    /**
     * Maps the Builder to FragmentComponentBuilder, the type ActivityC returns through
     * FragmentComponentBuilderEntryPoint.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Listed in ActivityC, giving views tied directly to an activity a ViewC child of that
   * activity's component.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    /**
     * Maps the Builder to ViewComponentBuilder, the type ActivityC returns through
     * ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          AccountApiModule.class,
          AddonModule.class,
          AppNetworkModule.class,
          AppSharedModule.class,
          ApplicationContextModule.class,
          ApplicationModule.class,
          AuthModule.class,
          AuthMonolithModule.class,
          BasketModule.class,
          BrazeModule.class,
          CacheModule.class,
          ContentfulModule.class,
          CountryModule.class,
          DaosModule.class,
          DatesApiModule.class,
          DebugSettingsModule.class,
          DeliveryModule.class,
          DeviceModule.class,
          DiscountsModule.class,
          EnvironmentModule.class,
          ExternalConfigsModule.class,
          FlagsModule.class,
          GiftCardApiModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          IDealBanksModule.class,
          LegacyPurchaseModule.class,
          LocaleModule.class,
          com.ralnoria.presentation.common.locale.LocaleModule.class,
          LoyaltyModule.class,
          LoyaltyNavigationModule.class,
          MentionMeTagModule.class,
          MobileSettingsModule.class,
          MonolithModule.class,
          NetworkModule.class,
          NotificationsModule.class,
          OrderingApiModule.class,
          OrdersApiModule.class,
          OrdersModule.class,
          PaymentMethodModule.class,
          PaymentModule.class,
          PersistenceModule.class,
          PreferencesModule.class,
          ProductsModule.class,
          PurchaseModule.class,
          ReasonApiModule.class,
          ReasonModule.class,
          RecipientModule.class,
          RemoteConfigurationModule.class,
          com.ralnoria.data.repository.remote_configuration.RemoteConfigurationModule.class,
          SettingsModule.class,
          ShippingModule.class,
          SkuOrderingModule.class,
          StripeAccountModule.class,
          TrackingModule.class,
          UnitSkuPricingModule.class,
          DispatchersModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements BWApp_GeneratedInjector, StaticEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Takes its whole contract from ServiceComponentBuilder, through which the service component
     * manager binds the Service instance before building.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Installed once per activity instance. The two HiltWrapper modules supply the activity-level
   * bindings and default view-model factory Hilt needs, and FragmentCBuilderModule and
   * ViewCBuilderModule attach the fragment and view children. Bindings from the two checkout
   * navigation modules are visible to that activity's fragments and views but not to view models,
   * which sit under the retained component. ActivityC implements one injector interface per
   * injectable activity, so an activity absent from that list gets no inject method here.
   * ExternalActivity_GeneratedInjector has no import, so it resolves from this package.
   */
  @Subcomponent(modules = {
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      HiltWrapper_ActivityModule.class,
      FragmentCBuilderModule.class,
      ViewCBuilderModule.class,
      LegacyCheckoutNavigationModule.class,
      CheckoutNavigationModule.class
  })
  @ActivityScoped
  public abstract static class ActivityC implements ExternalActivity_GeneratedInjector, SignActivity_GeneratedInjector, CheckoutActivity_GeneratedInjector, EnvironmentAwareActivity_GeneratedInjector, RewardsOnboardingActivity_GeneratedInjector, AccountDetailsActivity_GeneratedInjector, HelpActivity_GeneratedInjector, LoyaltyRewardsActivity_GeneratedInjector, OnboardingActivity_GeneratedInjector, OrderDetailsActivity_GeneratedInjector, PickDeliveryDateActivity_GeneratedInjector, GiftCardMessageActivity_GeneratedInjector, GiftCardsActivity_GeneratedInjector, OrdersActivity_GeneratedInjector, OrderSuccessActivity2_GeneratedInjector, ProductDetailsActivity_GeneratedInjector, MainActivity_GeneratedInjector, BasketActivity_GeneratedInjector, ForceUpgradeActivity_GeneratedInjector, WebActivity_GeneratedInjector, DeliverActivity2_GeneratedInjector, ChangePasswordActivity_GeneratedInjector, BirthdayFinderActivity_GeneratedInjector, EditOccasionActivity_GeneratedInjector, AddonsActivity_GeneratedInjector, AddressDetailActivity_GeneratedInjector, BundleActivity_GeneratedInjector, FeedbackActivity_GeneratedInjector, FutureProductsActivity_GeneratedInjector, PostageUpgradeActivity_GeneratedInjector, RecipientActivity_GeneratedInjector, SelectActivity2_GeneratedInjector, IDealBanksActivity_GeneratedInjector, CardsActivity_GeneratedInjector, ReviewOrderDetailsActivity_GeneratedInjector, SubscriptionActivity_GeneratedInjector, CardDetailsActivity_GeneratedInjector, AboutProductActivity_GeneratedInjector, ReviewsActivity_GeneratedInjector, ResetPasswordActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Built by the activity component manager from the retained parent's ActivityComponentBuilder,
    // with the activity instance bound in first. It declares nothing beyond the inherited builder
    // contract.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Registers ViewWithFragmentC as a subcomponent. FragmentC lists this module, so a view created
   * with fragment bindings gets a child of that fragment's component rather than of the
   * activity's.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    /**
     * Maps the Builder to ViewWithFragmentComponentBuilder, the type FragmentC returns through
     * ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Inherits ViewComponentBuilder, through which the view instance is bound before the component
     * is built.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of ActivityC, so fragments can inject activity-scoped and retained-scoped objects. Its
   * one module attaches ViewWithFragmentC beneath it. FragmentC implements one injector interface
   * per injectable fragment or sheet class. DefaultViewModelFactories.FragmentEntryPoint lets a
   * fragment obtain a view-model factory from this component, just as the activity entry point
   * does for ActivityC.
   */
  @Subcomponent(modules = {
      ViewWithFragmentCBuilderModule.class
  })
  @FragmentScoped
  public abstract static class FragmentC implements SignInFragment_GeneratedInjector, SignUpFragment_GeneratedInjector, LoyaltyApplyRewardSheetFragment_GeneratedInjector, LoyaltyClaimRewardSheetFragment_GeneratedInjector, LoyaltyJoinRewardsSheet_GeneratedInjector, AccountFragment_GeneratedInjector, LoyaltyRewardsBirthdaySheet_GeneratedInjector, HomeFragment_GeneratedInjector, NotificationModalSheetFragment_GeneratedInjector, PauseSubscriptionSheetFragment_GeneratedInjector, ResumeSubscriptionSheetFragment_GeneratedInjector, RefineModalSheetFragment_GeneratedInjector, DeliveryCalendarModalFragment_GeneratedInjector, FilterBarFragment_GeneratedInjector, ChangePasswordFragment_GeneratedInjector, ContactPreferencesFragment_GeneratedInjector, FavouritesFragment_GeneratedInjector, DeliveryCountryPickerSheet_GeneratedInjector, HelpFragment_GeneratedInjector, ProductsFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // Inherits FragmentComponentBuilder; the fragment component manager binds the fragment and
    // builds from the host activity's component.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Inherits ViewWithFragmentComponentBuilder, the type FragmentC exposes for creating it with
     * the view instance bound.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Subcomponent(modules = {
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      CombineDiscountsViewModel_HiltModules.BindsModule.class,
      SignViewModel_HiltModules.BindsModule.class,
      com.ralnoria.ui.basket.BasketViewModel_HiltModules.BindsModule.class,
      CheckoutViewModel_HiltModules.BindsModule.class,
      StripeViewModel_HiltModules.BindsModule.class,
      HomePaymentViewModel_HiltModules.BindsModule.class,
      ChangeDeliveryConfirmationViewModel_HiltModules.BindsModule.class,
      MentionMeViewModel_HiltModules.BindsModule.class,
      ChangeDeliveryViewModel_HiltModules.BindsModule.class,
      DiscountsViewModel_HiltModules.BindsModule.class,
      LoyaltyApplyRewardViewModel_HiltModules.BindsModule.class,
      AddonsViewModel_HiltModules.BindsModule.class,
      LoyaltyJoinRewardsViewModel_HiltModules.BindsModule.class,
      LoggedInViewModel_HiltModules.BindsModule.class,
      AccountDetailsViewModel_HiltModules.BindsModule.class,
      AccountCardsViewModel_HiltModules.BindsModule.class,
      RewardsOnboardingViewModel_HiltModules.BindsModule.class,
      AboutProductViewModel_HiltModules.BindsModule.class,
      BanksViewModel_HiltModules.BindsModule.class,
      LoyaltyClaimRewardViewModel_HiltModules.BindsModule.class,
      AccountCreditViewModel_HiltModules.BindsModule.class,
      LoyaltyRewardsViewModel_HiltModules.BindsModule.class,
      DeliveryViewModel_HiltModules.BindsModule.class,
      HomeViewModel_HiltModules.BindsModule.class,
      SignUpViewModel_HiltModules.BindsModule.class,
      OrderDetailsViewModel_HiltModules.BindsModule.class,
      DeliveryCountryPickerViewModel_HiltModules.BindsModule.class,
      AccountDeleteAccountViewModel_HiltModules.BindsModule.class,
      SearchViewModel_HiltModules.BindsModule.class,
      AccountPrivacyViewModel_HiltModules.BindsModule.class,
      ResumeSubscriptionViewModel_HiltModules.BindsModule.class,
      EditOrderViewModel_HiltModules.BindsModule.class,
      ResetPasswordViewModel_HiltModules.BindsModule.class,
      LoyaltyRewardsBirthdayViewModel_HiltModules.BindsModule.class,
      OrdersViewModel_HiltModules.BindsModule.class,
      CardsViewModel_HiltModules.BindsModule.class,
      PickDeliveryDateViewModel_HiltModules.BindsModule.class,
      PostageUpgradeViewModel_HiltModules.BindsModule.class,
      DeliveryDateCalendarViewModel_HiltModules.BindsModule.class,
      PayPalViewModel_HiltModules.BindsModule.class,
      ContactPreferencesViewModel_HiltModules.BindsModule.class,
      CardDetailsViewModel_HiltModules.BindsModule.class,
      AddressViewModel_HiltModules.BindsModule.class,
      SubscriptionViewModel_HiltModules.BindsModule.class,
      GiftCardsViewModel_HiltModules.BindsModule.class,
      PauseSubscriptionViewModel_HiltModules.BindsModule.class,
      HelpViewModel_HiltModules.BindsModule.class,
      FavouritesViewModel_HiltModules.BindsModule.class,
      AddressDetailViewModel_HiltModules.BindsModule.class,
      BasketViewModel_HiltModules.BindsModule.class,
      OnboardingScreenViewModel_HiltModules.BindsModule.class,
      AccountViewModel_HiltModules.BindsModule.class,
      ReviewsViewModel_HiltModules.BindsModule.class,
      ReviewOrderDetailsViewModel_HiltModules.BindsModule.class,
      GiftMessageViewModel_HiltModules.BindsModule.class,
      EnvironmentAwareViewModel_HiltModules.BindsModule.class,
      EmailDiscountViewModel_HiltModules.BindsModule.class,
      MainViewModel_HiltModules.BindsModule.class,
      OnboardingViewModel_HiltModules.BindsModule.class,
      com.ralnoria.presentation.chat.DGChatViewModel_HiltModules.BindsModule.class,
      NotificationModalViewModel_HiltModules.BindsModule.class,
      AccountAddressesViewModel_HiltModules.BindsModule.class,
      LegacyBrowseNavigationModule.class,
      RefineViewModel_HiltModules.BindsModule.class,
      ProductsViewModel_HiltModules.BindsModule.class,
      EditOccasionViewModel_HiltModules.BindsModule.class,
      FilterBarViewModel_HiltModules.BindsModule.class,
      ChangePasswordViewModel_HiltModules.BindsModule.class,
      SignInViewModel_HiltModules.BindsModule.class,
      OrderSuccessViewModel_HiltModules.BindsModule.class,
      ProductDetailsViewModel_HiltModules.BindsModule.class,
      RecipientViewModel_HiltModules.BindsModule.class
  })
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Inherits ViewModelComponentBuilder. HiltViewModelFactory supplies the SavedStateHandle and
    // view-model lifecycle through this builder before building the component for a single view
    // model.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }
}
