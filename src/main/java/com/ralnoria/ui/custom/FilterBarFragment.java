/*
 * Shows a horizontal row of product filters, an optional second row of sub-filters, a
 * shipping-country flag and button, a basket button and a close button, and reports the chosen
 * filter to a weakly held delegate. Selection state lives in a FilterBarViewModel scoped to the
 * activity, so it outlives this view: the main filter, the sub-filter, a pending main position and
 * the joined names. reload rebuilds both adapters from the DataManager filters for the stored
 * shipping country and matches the stored selection against the fresh list. It also places a
 * triangle marker under the selected main cell once scrolling stops. Cell taps, selectTag and
 * selectAllOption write the view model and then reload or notify the delegate; triggerDelegate
 * sets mSkipReload, so the next reload call is swallowed.
 */
package com.ralnoria.ui.custom;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoria.R;
import com.ralnoria.common.BWPreferences;
import com.ralnoria.common.Utils;
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled;
import com.ralnoria.databinding.FragmentFilterBarBinding;
import com.ralnoria.model.Basket;
import com.ralnoria.model.DataManager;
import com.ralnoria.model.ShippingCountry;
import com.ralnoria.model.SkuFilter;
import com.ralnoria.ui.basket.BasketActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@NotificationModalEnabled
public class FilterBarFragment extends Hilt_FilterBarFragment {

    /**
     * Id that selectAllOption looks up among the filters the main adapter currently shows.
     */
    private static final String FILTER_ALL_ID = "all";
    /**
     * Arguments key; when it is true, handleFutureProduct hides the country button and shows the
     * close button.
     */
    private static final String EXTRA_FROM_FUTURE_PRODUCTS = "extraFromFutureProducts";

    /**
     * Held weakly so this fragment does not keep its host alive; each use checks both the
     * reference and its target for null, and nothing is reported until setDelegate has been
     * called.
     */
    private WeakReference<FilterBarDelegate> mDelegate;
    private FilterAdapter mFilterAdapter, mSubFilterAdapter;
    /**
     * Set by triggerDelegate just before it notifies the delegate, so that a reload started in
     * response returns early. The flag stays set until some reload call consumes it.
     */
    private boolean mSkipReload = false;
    /**
     * True after clearSelection; it stops updateSelectedFilter from defaulting to the first filter
     * until a cell is tapped again.
     */
    private boolean mClearedSelection = false;
    private FragmentFilterBarBinding binding;
    /**
     * Passed as true only with the first filterSelected call that actually reaches a delegate.
     */
    private boolean isFirstLoad = true;
    /**
     * Obtained from the activity's ViewModelProvider, so the selection survives view recreation.
     */
    private FilterBarViewModel viewModel;

    public interface FilterBarDelegate {
        void filterSelected(SkuFilter filter, boolean isFirstLoad);
        void countryClicked();
        void closeClicked();
    }

    /**
     * The flag is stored in the arguments, which handleFutureProduct reads both in setupUi and on
     * every checkout-type change.
     */
    public static FilterBarFragment newInstance(boolean fromFutureProducts) {
        FilterBarFragment fragment = new FilterBarFragment();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_FROM_FUTURE_PRODUCTS, fromFutureProducts);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before onViewCreated, because setupUi ends in reload, which reads and writes
        // the selection here.
        viewModel = new ViewModelProvider(requireActivity()).get(FilterBarViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFilterBarBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupUi();
        // handleCheckoutType runs for each emitted checkout flag. It re-applies the
        // future-products visibility after setting the country button, so that rule wins.
        viewModel.isNewCheckout().observe(getViewLifecycleOwner(), this::handleCheckoutType);
    }

    private void setupUi() {
        setupFilterList();
        setupCloseButton();
        setupBasketButton();
        handleFutureProduct();
        // Must come after setupFilterList, since reload calls setup on both adapters created
        // there.
        reload();
    }

    private void setupFilterList() {
        setupMainFilterList();
        setupSubFilterList();
    }

    private void setupMainFilterList() {
        mFilterAdapter = new FilterAdapter(false);
        binding.recycler.setAdapter(mFilterAdapter);
        binding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is the idle scroll state: the marker is repositioned only once the main
                // list stops and is hidden while it moves.
                if (newState == 0) {
                    positionFilterTri();
                } else {
                    binding.subFilterTri.setVisibility(View.GONE);
                }
            }
        });

    }

    private void setupSubFilterList() {
        mSubFilterAdapter = new FilterAdapter(true);
        binding.subRecycler.setAdapter(mSubFilterAdapter);
        binding.subRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                final int itemPosition = binding.subRecycler.getChildAdapterPosition(view);
                // Only the first sub-filter cell gets an extra 6 dp left inset; every other cell
                // keeps the offsets from the superclass call.
                if (itemPosition == 0) {
                    outRect.left = Utils.dpToPx(6);
                }
            }
        });
    }

    private void handleCheckoutType(Boolean isNewCheckout) {
        // With the new checkout, the country button gives way to a flag placeholder; otherwise the
        // button is shown. It may be hidden again just below when opened from future products.
        binding.countryBttn.setVisibility(isNewCheckout ? View.GONE : View.VISIBLE);
        binding.flagPlaceholder.setVisibility(isNewCheckout ? View.VISIBLE : View.GONE);
        handleFutureProduct();
        binding.countryBttn.setOnClickListener(v -> {
            if (mDelegate != null) {
                FilterBarDelegate delegate = mDelegate.get();
                if (delegate != null) {
                    delegate.countryClicked();
                }
            }
        });
        // Called here because the basket icon is updated only once the checkout flag is known to
        // be false.
        updateBasketIcon();
    }

    private void setupCloseButton() {
        binding.closeBttn.setOnClickListener(v -> {
            if (mDelegate != null) {
                FilterBarDelegate delegate = mDelegate.get();
                if (delegate != null) {
                    delegate.closeClicked();
                }
            }
        });
    }

    private void setupBasketButton() {
        binding.basketBttn.setOnClickListener(v -> startActivity(BasketActivity.createIntent(getActivity(), false)));
    }

    private void handleFutureProduct() {
        // Without arguments, neither button's visibility is changed here.
        if (getArguments() == null) {
            return;
        }
        if (getArguments().getBoolean(EXTRA_FROM_FUTURE_PRODUCTS, false)) {
            binding.countryBttn.setVisibility(View.GONE);
            binding.closeBttn.setVisibility(View.VISIBLE);
        } else {
            binding.closeBttn.setVisibility(View.GONE);
        }
    }

    public void setDelegate(WeakReference<FilterBarDelegate> delegate) {
        mDelegate = delegate;
    }

    public void updateBasketIcon() {
        // Boolean.FALSE.equals skips the update both when the new checkout is on and when the
        // LiveData holds no value yet.
        if (Boolean.FALSE.equals(viewModel.isNewCheckout().getValue())) {
            Utils.updateBasketIcon(binding.basketBttn, Basket.INSTANCE.getOrdersSize());
        }
    }

    /**
     * The marker can be placed only when three things hold: a main position is pending, the
     * sub-filter row is shown, and the main list is idle (scroll state 0).
     */
    private boolean isTriPositioningValid() {
        boolean isPositioningValid =  viewModel.getSelectedFilterPos() != null;
        isPositioningValid = binding.subRecycler.getVisibility() == View.VISIBLE && isPositioningValid;
        isPositioningValid = binding.recycler.getScrollState() == 0 && isPositioningValid;
        return isPositioningValid;
    }

    private void positionFilterTri() {
        if (binding == null) {
            return;
        }
        if (!isTriPositioningValid()) {
            binding.subFilterTri.setVisibility(View.GONE);
            // Clearing the pending position means a later idle scroll keeps the marker hidden
            // until a new position is stored.
            viewModel.setSelectedFilterPos(null);
            return;
        }

        RecyclerView.ViewHolder holder = binding.recycler.findViewHolderForLayoutPosition(viewModel.getSelectedFilterPos());
        // The cell may not be laid out yet, for example right after scrollToPosition, so this
        // retries every 100 ms. Retries stop once the holder appears, the checks above fail or the
        // binding is gone.
        if (holder == null) {
            (new Handler()).postDelayed(this::positionFilterTri, 100);
            return;
        }
        // The position is consumed here. A later manual scroll, which hides the marker, leaves it
        // hidden until a tap, tag, default or select-all stores a new position.
        viewModel.setSelectedFilterPos(null);

        int[] coords = new int[2];
        holder.itemView.getLocationInWindow(coords);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.subFilterTri.getLayoutParams();
        // Centres the marker under the cell using the cell's window x. Example: a cell at x 300
        // that is 120 wide, with a marker 20 wide, gives 300 + 60 - 10 = 350.
        params.leftMargin = coords[0] + (holder.itemView.getWidth() / 2) - (binding.subFilterTri.getWidth() / 2);
        binding.subFilterTri.setVisibility(View.VISIBLE);
    }

    public void reload() {
        // A pending skip or a missing view makes this call do nothing, and either way the skip
        // flag is cleared.
        if (mSkipReload || binding == null) {
            mSkipReload = false;
            return;
        }
        // Also needed by updateShippingCountryFlag, which calls getResources and getContext.
        if (!isAdded()) {
            return;
        }

        // Records whether no filter was selected before matching. The delegate then hears about a
        // selection that matching creates, such as the first-filter default, but not about one
        // that merely survives a reload.
        boolean needsRedirect = viewModel.getSelectedFilter() == null;

        updateShippingCountryFlag();

        // Update the filters
        List<SkuFilter> filters = getFilters();
        mFilterAdapter.setup(filters, viewModel.getSelectedFilter());
        reloadSubFilters();

        // If the filter was empty then trigger the redirect
        if (needsRedirect && viewModel.getSelectedFilter() != null) {
            triggerDelegate();
        }

        // Posted so that the list holds the new data before it scrolls; the binding check covers a
        // view destroyed before the runnable runs.
        binding.recycler.post(() -> {
            if (binding != null && viewModel.getSelectedFilterPos() != null) {
                binding.recycler.scrollToPosition(viewModel.getSelectedFilterPos());
                positionFilterTri();
            }
        });
    }

    public void updateShippingCountryFlag() {
        if (binding == null) return;
        ShippingCountry country = BWPreferences.getShippingCountry();
        // Emoji flags are used when the device can show them. Otherwise the lowercased country
        // code is looked up as a drawable name, and getIdentifier returns 0 when none exists,
        // which leaves no drawable.
        if (Utils.canDeviceShowEmojis && country != null && country.getEmoji() != null) {
            binding.flag.setText(country.getEmoji());
            binding.flag.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            String flagID = BWPreferences.getShippingCountryCode().toLowerCase();
            int drawable = getResources().getIdentifier(flagID, "drawable", getContext().getPackageName());
            binding.flag.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        }
    }

    private List<SkuFilter> getFilters() {
        // Filters depend on the stored shipping country id. A null or empty result clears the
        // whole selection, and that result is passed to the adapter, which then shows no items.
        int shippingCountryId = BWPreferences.getShippingCountryId();
        List<SkuFilter> filters = DataManager.getInstance().getSkuFilters(shippingCountryId);
        if (filters == null || filters.isEmpty()) {
            onEmptyFilters();
        } else {
            updateSelectedFilter(filters);
        }
        return filters;
    }

    /**
     * Filters are matched by id and the fetched instance replaces the stored one. This is needed
     * because the adapter highlights a cell by reference (data == mSelectedItem), so a stored
     * object that is not in this list would highlight nothing.
     */
    private void updateSelectedFilter(List<SkuFilter> filters) {
        if (viewModel.getSelectedFilter() != null) { // Check that the stored selected filter match the newly fetched filters.
            SkuFilter currentSelectedFilter = viewModel.getSelectedFilter();
            viewModel.setSelectedFilter(null);
            for (SkuFilter filter: filters) {
                if (filter.getId().equals(currentSelectedFilter.getId())) {
                    viewModel.setSelectedFilter(filter);
                    break;
                }
            }
        }

        // If no selected filter, select the first one.
        if (viewModel.getSelectedFilter() == null && !mClearedSelection) {
            // Default to the first option
            viewModel.setSelectedFilter(filters.get(0));
            // Position 0 lets reload scroll to the default first filter and place the marker under
            // it.
            viewModel.setSelectedFilterPos(0);
        }
    }

    private void onEmptyFilters() {
        // With no main filter, getSubFilters returns null, so reloadSubFilters hides the
        // sub-filter row.
        viewModel.setSelectedFilter(null);
        viewModel.setSelectedSubFilter(null);
        viewModel.setSelectedFilterPos(null);
    }

    public void reloadSubFilters() {
        if (!isAdded() || binding == null) {
            return;
        }
        // The sub-filter container is shown first and hidden again by onEmptySubFilters when the
        // selected main filter has no sub-filters.
        binding.subFilterLyt.setVisibility(View.VISIBLE);
        List<SkuFilter> subFilters = getSubFilters();

        if (subFilters == null || subFilters.isEmpty()) {
            onEmptySubFilters();
        } else {
            binding.subRecycler.setVisibility(View.VISIBLE);
            updateSelectedSubFilter(subFilters);
            mSubFilterAdapter.setup(subFilters, viewModel.getSelectedSubFilter());
        }
    }

    private List<SkuFilter> getSubFilters() {
        // Null when no main filter is selected, which reloadSubFilters treats like an empty list.
        return viewModel.getSelectedFilter() != null ? viewModel.getSelectedFilter().getSubFilters() : null;
    }

    private void onEmptySubFilters() {
        binding.subRecycler.setVisibility(View.GONE);
        binding.subFilterTri.setVisibility(View.GONE);
        viewModel.setSelectedSubFilter(null);
        binding.subFilterLyt.setVisibility(View.GONE);
    }

    /**
     * Sub-filters are matched by name rather than by id. When nothing matches, or nothing was
     * selected, the first sub-filter is chosen, so a non-empty list always leaves a sub-filter
     * selected.
     */
    private void updateSelectedSubFilter(List<SkuFilter> subFilters) {
        if (viewModel.getSelectedSubFilter() != null) { // Check that the stored selected filter match the newly fetched filters.
            SkuFilter currentSelectedSubFilter = viewModel.getSelectedSubFilter();
            viewModel.setSelectedSubFilter(null);
            for (SkuFilter subFilter: subFilters) {
                if (subFilter.getName().equals(currentSelectedSubFilter.getName())) {
                    viewModel.setSelectedSubFilter(subFilter);
                    break;
                }
            }
        }
        if (viewModel.getSelectedSubFilter() == null) {
            viewModel.setSelectedSubFilter(subFilters.get(0));
        }
    }

    /**
     * Does nothing without a live delegate, so mSkipReload, the stored names and isFirstLoad
     * change only when a delegate is notified. The joined names are stored before the callback so
     * the delegate can read them through getSelectedFiltersNames.
     */
    private void triggerDelegate() {
        if (mDelegate != null) {
            FilterBarDelegate delegate = mDelegate.get();
            if (delegate != null) {
                mSkipReload = true;
                viewModel.setSelectedFiltersNames(FilterBarFragmentExtensionsKt.getSelectedFiltersNamesJoined(this,viewModel.getSelectedFilter(), viewModel.getSelectedSubFilter()));
                // Sends the sub-filter when one is set, otherwise the main filter.
                delegate.filterSelected(viewModel.getSelectedSubFilter() != null ? viewModel.getSelectedSubFilter() : viewModel.getSelectedFilter(), isFirstLoad);
                if (isFirstLoad) {
                    isFirstLoad = false;
                }
            }
        }
    }

    public String getSelectedFiltersNames() {
        return viewModel.getSelectedFiltersNames();
    }

    public String getSelectedMainFilterName() {
        if (viewModel.getSelectedFilter() == null) {
            return null;
        } else {
            return viewModel.getSelectedFilter().getName();
        }
    }

    public String getSelectedSubFilterName() {
        if (viewModel.getSelectedSubFilter() == null) {
            return null;
        } else {
            return viewModel.getSelectedSubFilter().getName();
        }
    }

    public SkuFilter getSelectedFilter() {
        // Returns the most specific selection, using the same choice as triggerDelegate.
        return viewModel.getSelectedSubFilter() != null ? viewModel.getSelectedSubFilter() : viewModel.getSelectedFilter();
    }

    public void selectAllOption() {
        if (mFilterAdapter == null) {
            return;
        }
        // If the callback runs, it stores the found filters and position and reloads. No delegate
        // call follows, because reload sees a main filter already set and so does not redirect. A
        // pending mSkipReload swallows this reload.
        FilterBarFragmentExtensionsKt.findFilterById(this, mFilterAdapter.mData, FILTER_ALL_ID, (mainFilter, subFilter, position) -> {
            viewModel.setSelectedFilter(mainFilter);
            viewModel.setSelectedFilterPos(position);
            viewModel.setSelectedSubFilter(subFilter);
            reload();

            return Unit.INSTANCE;
        });
    }

    /**
     * Searches for a tag and selects it if found.
     *
     * @param tag the tag name.
     */
    public void selectTag(String tag) {
        if (tag == null) {
            return;
        }
        // Needs the main adapter, which exists only between onViewCreated and onDestroyView.
        SearchTagResult tagResult = FilterBarFragmentExtensionsKt.searchTag(tag, mFilterAdapter.mData);
        if (tagResult.hasTagBeenFound()) {
            viewModel.setSelectedFilter(tagResult.getMainFilter());
            viewModel.setSelectedFilterPos(tagResult.getPosition());
            viewModel.setSelectedSubFilter(tagResult.getSubFilter());
            // reload runs first so both rows show the new selection. triggerDelegate then notifies
            // the delegate, because reload redirects only when no filter was selected beforehand.
            reload();
            triggerDelegate();
        } else {
            // A tag that is not found clears the selection rather than keeping the previous one.
            clearSelection();
        }
    }

    public void clearSelection() {
        // The flag stops reload from defaulting to the first filter, so the bar shows no selection
        // and no sub-filter row until a cell is tapped. The delegate is not notified.
        mClearedSelection = true;
        viewModel.setSelectedFilter(null);
        viewModel.setSelectedSubFilter(null);
        reload();
    }

    /**
     * Serves both rows: mIsSubFilter picks the cell layout and text style and decides which
     * view-model fields a tap writes.
     */
    class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Cell> {
        /**
         * Filled only by setup, so selectAllOption and selectTag search exactly the items the main
         * row shows.
         */
        private final List<SkuFilter> mData = new ArrayList<>();
        private SkuFilter mSelectedItem;
        private final boolean mIsSubFilter;

        public FilterAdapter(boolean isSubFilter) {
            mIsSubFilter = isSubFilter;
        }

        public class Cell extends RecyclerView.ViewHolder {

            private final BWTextView mNameLbl;
            private SkuFilter mData;
            private final boolean mIsSubFilter;

            public Cell(View itemView, boolean isSubFilter) {
                super(itemView);

                mIsSubFilter = isSubFilter;
                mNameLbl = itemView.findViewById(R.id.title);

                itemView.setOnClickListener(v -> {
                    // A tap lifts the cleared state so later reloads may default to the first
                    // filter again.
                    mClearedSelection = false;
                    int position = getLayoutPosition();
                    // Scrolls the tapped cell to the horizontal centre of its list.
                    LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
                        @Override
                        public int calculateDxToMakeVisible(View view, int snapPreference) {
                            RecyclerView.LayoutManager layoutManager = getLayoutManager();
                            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

                            int left = layoutManager.getDecoratedLeft(view) - layoutParams.leftMargin;
                            // Example: a list 1000 px wide with no padding and a 200 px cell whose
                            // decorated left is 100 gives start (1000 - 200) / 2 = 400, so dx =
                            // 400 - 100 = 300 moves the cell 300 px right.
                            int start = (layoutManager.getWidth() - layoutManager.getPaddingRight() - layoutManager.getPaddingLeft() - view.getWidth()) / 2;

                            return start - left;
                        }

                        @Override
                        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                            // Milliseconds per pixel: at 480 dpi one pixel takes about 0.104 ms,
                            // so the 300 px scroll above takes about 31 ms.
                            return 50f / displayMetrics.densityDpi;
                        }

                    };
                    smoothScroller.setTargetPosition(position);
                    // Highlights the tapped cell in this adapter before the view model is updated.
                    select(mData);

                    RecyclerView.LayoutManager layoutManager;
                    // A sub-filter tap keeps the main filter. A main tap drops the sub-filter, so
                    // reloadSubFilters picks the new main filter's first sub-filter, and then
                    // stores the position for the marker after the scroll settles.
                    if (mIsSubFilter) {
                        viewModel.setSelectedSubFilter(mData);
                        layoutManager = binding.subRecycler.getLayoutManager();

                    } else {
                        viewModel.setSelectedFilter(mData);
                        viewModel.setSelectedSubFilter(null);
                        layoutManager = binding.recycler.getLayoutManager();

                        reloadSubFilters();
                        binding.subRecycler.scrollToPosition(0);

                        viewModel.setSelectedFilterPos(position);
                    }
                    layoutManager.startSmoothScroll(smoothScroller);

                    // The delegate is notified on every tap, including a tap on the cell that is
                    // already selected.
                    triggerDelegate();
                    // The names tracked are those triggerDelegate just stored when a delegate
                    // exists, otherwise the last stored value.
                    viewModel.trackNavInteraction(getSelectedFiltersNames(), getSelectedMainFilterName(), getSelectedSubFilterName());
                });
            }

            private void setData(SkuFilter data) {
                mData = data;
                mNameLbl.setText(data.getName());
                // A reference comparison: a filter equal by id but held as a different instance is
                // not highlighted.
                boolean isSubFilterSelected = data == mSelectedItem;
                itemView.setSelected(isSubFilterSelected);
                setCellTextAppearance(mIsSubFilter, isSubFilterSelected);
            }

            /**
             * Sub-filter cells use one style in both states and rely on the colour state list
             * together with setSelected. Main cells also switch to the emphasized style when
             * selected.
             */
            private void setCellTextAppearance(boolean isSubFilter, boolean isSelected) {
                if (isSubFilter) {
                    mNameLbl.safeSetTextAppearance(requireContext(), R.style.TextAppearance_Brand_Body6);
                    mNameLbl.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.sub_filter_cell_text));
                } else {
                    if (isSelected) {
                        mNameLbl.safeSetTextAppearance(requireContext(), R.style.TextAppearance_Brand_Body4_Emphasized);
                    } else {
                        mNameLbl.safeSetTextAppearance(requireContext(), R.style.TextAppearance_Brand_Body4);
                    }
                    mNameLbl.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.filter_cell_text));
                }
            }
        }

        /**
         * Replaces all items, and null or empty input leaves the list empty. notifyDataSetChanged
         * rebinds every cell so the highlight follows the new selection.
         */
        public void setup(List<SkuFilter> filters, SkuFilter selectedItem) {
            mData.clear();
            mSelectedItem = selectedItem;
            if (filters != null && !filters.isEmpty()) {
                mData.addAll(filters);
            }
            notifyDataSetChanged();
        }

        /**
         * Rebinds every cell so the old highlight is cleared and the new one drawn.
         */
        public void select(SkuFilter item) {
            mSelectedItem = item;
            notifyDataSetChanged();
        }

        @Override
        public Cell onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(mIsSubFilter ? R.layout.cell_sub_filter_bar : R.layout.cell_filter_bar, parent, false);
            return new Cell(view, mIsSubFilter);
        }

        @Override
        public void onBindViewHolder(Cell holder, int position) {
            holder.setData(mData.get(position));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    @Override
    public void onDestroyView() {
        // The adapters are dropped with the binding because cell taps write to it. reload,
        // reloadSubFilters, positionFilterTri and updateShippingCountryFlag return early once the
        // binding is null, and selectAllOption checks the adapter.
        binding = null;
        mFilterAdapter = null;
        mSubFilterAdapter = null;
        super.onDestroyView();
    }
}
