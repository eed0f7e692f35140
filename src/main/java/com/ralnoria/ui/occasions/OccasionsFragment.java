/*
 * Shows the signed-in user's saved occasions grouped by calendar month, with a header bar and a
 * start grid of quick occasion types that open the editor, a register/sign-in prompt for
 * logged-out users, and a message about a credit earned by saving occasions. onCreateView builds
 * the views and starts a fetch of occasion types followed by occasions, and onResume reloads the
 * occasions when a login is detected. Both paths end in refresh, which groups DataManager's
 * occasions by UTC month into mOccasions and hands the month keys to SectionAdapter.
 * SectionAdapter builds one OccasionAdapter per month, with swipe-left to delete. mOccasions and
 * mMonthFormat are shared between refresh and the inner adapters, so refresh must fill mOccasions
 * before the list redraws.
 */
package com.ralnoria.ui.occasions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoria.R;
import com.ralnoria.api.APIClient;
import com.ralnoria.api.Response;
import com.ralnoria.common.BWClosureHelper;
import com.ralnoria.common.BWGoogleAnalytics;
import com.ralnoria.common.BWPreferences;
import com.ralnoria.common.OkDialog;
import com.ralnoria.common.User;
import com.ralnoria.common.Utils;
import com.ralnoria.common.UtilsKotlinKt;
import com.ralnoria.model.BLWOccasionType;
import com.ralnoria.model.DataManager;
import com.ralnoria.model.Occasion;
import com.ralnoria.presentation.auth.SignActivity;
import com.ralnoria.presentation.common.dates.DateFormatUtilsKt;
import com.ralnoria.presentation.heap.state.HeapStateManager;
import com.ralnoria.presentation.utils.ViewExtensionsKt;
import com.ralnoria.presentation.utils.ViewWindowInsetSide;
import com.ralnoria.ui.MainActivity;
import com.ralnoria.ui.custom.BWProgressDialog;
import com.ralnoria.ui.custom.BWTextView;
import com.ralnoria.ui.custom.BWTypefaceSpan;
import com.ralnoria.util.extension.ContextExtensionsKt;
import com.alnovo.ui.interoperability.OasysPrimaryButtonView;
import com.alnovo.ui.interoperability.OasysSecondaryButtonView;

import io.heap.autocapture.capture.HeapInstrumentation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * The view fields are looked up once in onCreateView and reused by refresh, so refresh checks
 * getView first and returns when the view is gone, which can happen when an API callback arrives
 * late.
 */
public class OccasionsFragment extends Fragment {
    /**
     * newInstance stores the optional sign-in date under this key, and handleArguments reads it
     * back.
     */
    private static final String EXTRA_OCCASION_DATE = "EXTRA_OCCASION_DATE";

    private SectionAdapter mSectionAdapter;
    /**
     * Created with the fragment before any view exists; it only receives the quick occasion types
     * in onCreateView.
     */
    private final StartOccasionsAdapter mStartAdapter = new StartOccasionsAdapter(this);

    private ListView mListView;
    private View mNoneView;
    private TextView mCreditLbl;
    private TextView mCreditToaster;
    private View mQuickOccasionsBar;
    private TextView mQuickCreditLbl;
    private View mClosureView;

    /**
     * Each key is a zero-based Calendar.MONTH value computed in UTC, so occasions in the same
     * month of different years share one section. refresh clears and refills this map, and
     * SectionAdapter.getView reads it by key.
     */
    private final Map<Integer, List<Occasion>> mOccasions = new HashMap<>();
    /**
     * Replaced in onCreate with DataManager's cached types. The quick bar and the start grid are
     * both built from that one snapshot in onCreateView.
     */
    private List<BLWOccasionType> mQuickOccasions = new ArrayList<>();

    /**
     * Both formats use UTC, like the Calendar in refresh, so a section's printed month name
     * matches the month key it was grouped under.
     */
    private SimpleDateFormat mShortMonthFormat;
    private SimpleDateFormat mMonthFormat;

    /**
     * Forwarded to SignActivity by both sign-in buttons. It is set in onCreateView and cleared in
     * onPause, so after a pause and resume without a new view, the buttons pass null.
     */
    private Date mSignOccasionDate;

    /**
     * Holds the login state seen at the last check. onResume compares it with User.isLoggedIn() to
     * spot a login that happened while the screen was away, for example in SignActivity.
     */
    private boolean mWasLoggedIn;

    /**
     * When the date is null the key is left out of the bundle, so handleArguments finds nothing
     * and leaves mSignOccasionDate unchanged.
     */
    public static OccasionsFragment newInstance(Date signOccasionDate) {
        OccasionsFragment result = new OccasionsFragment();
        Bundle args = new Bundle();
        if (signOccasionDate != null) {
            args.putSerializable(EXTRA_OCCASION_DATE, signOccasionDate);
        }
        result.setArguments(args);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HeapStateManager.GlobalParameters.setDefaultParameters(
                UtilsKotlinKt.getFragmentScreenName(this));

        mShortMonthFormat = new SimpleDateFormat("MMM", Locale.UK);
        mShortMonthFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        mMonthFormat = new SimpleDateFormat("MMMM", Locale.UK);
        mMonthFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        // This reads the cache as it is now. The request below has no callback, so a later update
        // does not rebuild the quick bar or the grid.
        mQuickOccasions = DataManager.getInstance().getOccasionTypes();

        // We must get the occasions types again incase
        // they have not loaded or updated.
        APIClient.getInstance().getOccasionTypes(null);
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.activity_occasions, container, false);

        // Must run before the sign-in and register listeners are clicked, since they read
        // mSignOccasionDate at click time.
        handleArguments();

        // Setup an empty adapter.
        mSectionAdapter = new SectionAdapter(getActivity(), new ArrayList<Integer>());

        // Hook up the adapter.
        mListView = (ListView)view.findViewById(R.id.occasions_list);
        mListView.setAdapter(mSectionAdapter);

        mNoneView = view.findViewById(R.id.none_layout);
        OasysPrimaryButtonView noneAddBttn = view.findViewById(R.id.none_add_btn);
        // The button takes a Kotlin function that returns Unit, so each Java lambda here ends with
        // return Unit.INSTANCE.
        noneAddBttn.setOnClickListener(() -> {
            addClicked(null);
            return Unit.INSTANCE;
        });

        mCreditLbl = (TextView) view.findViewById(R.id.credit_lbl);
        mCreditToaster = (TextView) view.findViewById(R.id.credit_toaster);

        // Mark that we have opened the calendar.
        BWPreferences.setHasLaunchedOccasions();

        OasysSecondaryButtonView signInBttn = view.findViewById(R.id.sign_in_bttn);
        signInBttn.setOnClickListener(() -> {
            // The sign-in button passes true and the register button passes false; both forward
            // the date taken from the arguments.
            startActivity(
                    SignActivity.createOccasionsIntent(getActivity(), true, mSignOccasionDate)
            );
            return Unit.INSTANCE;
        });

        OasysPrimaryButtonView registerBttn = view.findViewById(R.id.register_bttn);
        registerBttn.setOnClickListener(() -> {
            startActivity(
                    SignActivity.createOccasionsIntent(getActivity(), false, mSignOccasionDate)
            );
            return Unit.INSTANCE;
        });

        final View addLyt = view.findViewById(R.id.quick_bar);
        addLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(view);
                addClicked(view);
            }
        });

        // Setup the quick occasions.
        mQuickOccasionsBar = LayoutInflater.from(getContext()).inflate(
                R.layout.quick_occasions_bar, null, false
        );
        // As a header, the quick bar scrolls with the list and is hidden together with it when
        // refresh finds no months. Its credit_lbl is a different view from mCreditLbl, which comes
        // from the main layout.
        mListView.addHeaderView(mQuickOccasionsBar);
        mQuickCreditLbl = (TextView) mQuickOccasionsBar.findViewById(R.id.credit_lbl);
        final LinearLayout quickLayout = (LinearLayout) mQuickOccasionsBar.findViewById(R.id.list);
        // One cell is inflated per quick type. It is attached to quickLayout only for its layout
        // params and then added explicitly.
        for (final BLWOccasionType occ : mQuickOccasions) {
            View cellView = inflater.inflate(R.layout.cell_quick_occasion, quickLayout, false);
            ViewGroup.LayoutParams lp = cellView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

            lp = cellView.findViewById(R.id.main_lyt).getLayoutParams();
            // The inner layout gets zero width, and the image below gets zero height with weight
            // 60. The image's size then comes from its weight share rather than from the
            // drawable's size.
            lp.width = 0;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

            ImageView imgView = (ImageView) cellView.findViewById(R.id.img);
            imgView.setImageResource(occ.getIcon());

            // Make the image take up a consistent amount of space.
            LinearLayout.LayoutParams imgViewLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 60f);
            imgView.setLayoutParams(imgViewLp);

            BWTextView titleLbl = (BWTextView) cellView.findViewById(R.id.title);
            titleLbl.setLineSpacing(
                    0, ResourcesCompat.getFloat(getResources(), R.dimen.start_occasion_line_mult)
            );
            HeapInstrumentation.suppress_android_widget_TextView_setText(titleLbl, occ.getName());
            titleLbl.setBackgroundResource(R.color.quick_occasion_background);
            quickLayout.addView(cellView);

            cellView.setOnClickListener(v -> {
                HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(v);
                // The event name uses a 1-based position: the first type sends
                // "occasionsAddQuickOccasion1". indexOf matches by equals, so equal types would
                // report the first one's position.
                BWGoogleAnalytics.trackEvent(
                        "occasions",
                        "occasionsAddQuickOccasion" + (mQuickOccasions.indexOf(occ) + 1)
                );
                startActivity(
                        EditOccasionActivity.createIntent(getActivity(), occ.getDate(), null, occ.getKind(), (String)occ.getId()));
            });
        }

        // Setup the start occasions grid.
        RecyclerView startRecycler = (RecyclerView) view.findViewById(R.id.start_recycler);
        startRecycler.setAdapter(mStartAdapter);
        // The grid and the quick bar show the same list, so they always offer the same types.
        mStartAdapter.setData(mQuickOccasions);

        // Get the latest version of the occasions types
        //  and then the latest version of the occasions.
        mWasLoggedIn = User.isLoggedIn();
        BWProgressDialog.show(getActivity());
        // Types are fetched first, then credit and occasions. The outer callback ignores its
        // error, so occasions are still loaded when the types request fails. The progress dialog
        // is hidden in every branch. refresh is skipped only when the occasions request fails.
        APIClient.getInstance().getOccasionTypes(new Response() {
            @Override
            public void onResponse(Exception e, Object data) {
                if (User.isLoggedIn()) {
                    User.getInstance().updateOccasionsCredit();
                    APIClient.getInstance().getOccasions(new Response() {
                        @Override
                        public void onResponse(Exception e, Object data) {
                            BWProgressDialog.hide();
                            if (e == null) {
                                refresh();
                            }
                        }
                    });
                } else {
                    BWProgressDialog.hide();
                }
            }
        });

        mClosureView = view.findViewById(R.id.closure_lyt);
        // Setting a listener makes the overlay clickable, so while it is visible, taps land on it
        // instead of on the views underneath.
        mClosureView.setOnClickListener(
                v -> HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(v)
        );

        ViewExtensionsKt.applyWindowInsets(view, ViewWindowInsetSide.TOP, ViewWindowInsetSide.BOTTOM);

        return view;
    }

    /**
     * A missing bundle or a missing date both keep the previous mSignOccasionDate.
     */
    private void handleArguments() {
        if (getArguments() == null) {
            return;
        }

        Date signOccasionDate = (Date) getArguments().getSerializable(EXTRA_OCCASION_DATE);
        if (signOccasionDate != null) {
            mSignOccasionDate = signOccasionDate;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs before the login check below. Right after a login it first shows whatever
        // DataManager already holds, and it runs again when the occasions request succeeds.
        refresh();

        // The review request is only attempted when the full closure overlay is not shown, and
        // only while the fragment has a context.
        if (BWClosureHelper.getInstance().showFullClosure(BWPreferences.getShippingCountryId())) {
            mClosureView.setVisibility(View.VISIBLE);
        } else {
            mClosureView.setVisibility(View.GONE);
            if(getContext() != null) {
                Utils.showReviewRequest(getContext());
            }
        }
        
        // Check if they have launched the calendar when logged in and refresh if so.
        if (User.isLoggedIn()) {
            // A transition from logged-out to logged-in triggers a one-time occasions reload.
            // Staying logged in does not refetch.
            if (!mWasLoggedIn) {
                // This means they have just logged in so load the occasions.
                mWasLoggedIn = true;
                BWProgressDialog.show(getActivity());
                APIClient.getInstance().getOccasions((e, data) -> {
                    BWProgressDialog.hide();
                    if (e == null) {
                        refresh();
                    }
                });
            }
        } else {
            mWasLoggedIn = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropped so that a later sign-in started from a resumed screen does not carry an old
        // date.
        mSignOccasionDate = null;
    }

    private void refresh() {
        View view = getView();
        if (view == null) {
            return;
        }

        // Hidden first on every pass; only the zero-occasions branch below shows it again.
        mCreditLbl.setVisibility(View.GONE);

        // Determine the data; only logged in users have saved occasions.
        List<Occasion> occasions = new ArrayList<>();
        if (User.isLoggedIn()) {
            // Logged-out users keep the empty list, so their month list ends up empty and the none
            // view is shown.
            occasions = DataManager.getInstance().getOccasions();

            // Hide the register layout.
            view.findViewById(R.id.register_layout).setVisibility(View.INVISIBLE);

            // How to deal with credit.
            String creditVal = User.getInstance().getOccasionsCredit();
            if (TextUtils.isEmpty(creditVal)) {
                mQuickCreditLbl.setVisibility(View.GONE);
            } else {
                // Calculate how many more occasions they need to save to get the credit.
                int availableOccasions = Utils.OCCASION_CREDIT_COUNT - occasions.size();
                if (occasions.size() == 0) {
                    // Inform them of the credit they can get.
                    mCreditLbl.setVisibility(View.VISIBLE);
                    String message = getString(
                            R.string.occasions_credit_if_you_save,
                            Utils.OCCASION_CREDIT_COUNT,
                            getString(R.string.occasions_credit_credit, creditVal)
                    );
                    HeapInstrumentation.suppress_android_widget_TextView_setText(mCreditLbl,
                            Utils.occasionCreditStyleString(getActivity(), message));
                    mQuickCreditLbl.setVisibility(View.GONE);
                } else if (availableOccasions > 0) {
                    String credit = getString(R.string.occasions_credit_credit, creditVal);
                    String available = getResources().getQuantityString(
                            R.plurals.occasions_credit_more_occasions,
                            availableOccasions,
                            availableOccasions
                    );

                    // The formatted message contains both inserted strings; the spans below locate
                    // them by text.
                    String message = getString(R.string.occasions_credit_remember, available, credit);

                    SpannableString spannableString = new SpannableString(message);
                    // indexOf returns the first occurrence, so each bold span covers the first
                    // place the inserted text appears in the message.
                    int start = message.indexOf(available);
                    spannableString.setSpan(
                            new BWTypefaceSpan(
                                    ContextExtensionsKt.font(requireContext(), R.font.primary_bold)
                            ),
                            start, start + available.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    start = message.indexOf(credit);
                    spannableString.setSpan(
                            new BWTypefaceSpan(
                                    ContextExtensionsKt.font(requireContext(), R.font.primary_bold)
                            ),
                            start, start + credit.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );

                    mQuickCreditLbl.setVisibility(View.VISIBLE);
                    HeapInstrumentation.suppress_android_widget_TextView_setText(mQuickCreditLbl, spannableString);
                } else {
                    // Redeem it.
                    mQuickCreditLbl.setVisibility(View.GONE);
                    BWProgressDialog.show(getActivity());
                    APIClient.getInstance().redeemCredit(
                            Utils.occasionCreditCode(), new Response() {
                                @Override
                                public void onResponse(Exception e, Object data) {
                                    BWProgressDialog.hide();
                                    // The error dialog and the toaster need the fragment to be
                                    // attached. The credit update at the end runs in all three
                                    // cases.
                                    if (!isAdded()) {
                                        // Left before the answer: no screen to show it on.
                                    } else if (e != null) {
                                        OkDialog.show(e, getParentFragmentManager());
                                    } else {
                                        // The two strings are joined with no separator between
                                        // them.
                                        String msg = getString(
                                                R.string.occasions_credit_you_got,
                                                creditVal
                                        );
                                        msg += getString(R.string.occasions_credit_we_added, creditVal);
                                        HeapInstrumentation.suppress_android_widget_TextView_setText(mCreditToaster, msg);

                                        mCreditToaster.setVisibility(View.VISIBLE);
                                        mCreditToaster.setAlpha(0f);
                                        // The toaster fades in over 250 ms, stays for 7 seconds,
                                        // fades out over 250 ms, and then becomes GONE so it takes
                                        // no space.
                                        mCreditToaster.animate().setDuration(250L).
                                                alpha(1f).
                                                withEndAction(() -> {
                                                    mCreditToaster.animate().setStartDelay(7000). // milliseconds.
                                                            setDuration(250L).
                                                            alpha(0f).
                                                            withEndAction(
                                                                    () -> mCreditToaster.setVisibility(View.GONE)
                                                            ).
                                                            start();
                                                }).
                                                start();
                                    }
                                    User.getInstance().updateOccasionsCredit();
                                }
                            }
                    );
                }
            }
        } else {
            // Logged-out users see the register layout. Its listener makes it clickable, so taps
            // do not reach the list beneath it.
            view.findViewById(R.id.register_layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.register_layout).setOnClickListener(
                    v -> HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(v)
            );
        }

        // months keeps the order in which each month first appears, and sections follow that order
        // rather than calendar order. Example: occasions in March, January, March give months [2,
        // 0] and mOccasions {2: [first, third], 0: [second]}.
        List<Integer> months = new ArrayList<>();
        mOccasions.clear();
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (Occasion occasion : occasions) {
            cal.setTime(occasion.getDate());
            // The value is boxed to Integer because it serves both as the map key and as the
            // adapter item.
            Integer month = cal.get(Calendar.MONTH);
            List<Occasion> sectionOccasions = mOccasions.get(month);
            if (sectionOccasions == null) {
                months.add(month);
                sectionOccasions = new ArrayList<>();
                mOccasions.put(month, sectionOccasions);
            }
            sectionOccasions.add(occasion);
        }

        // Hit the adapter.
        mSectionAdapter.setNotifyOnChange(false);
        mSectionAdapter.clear();
        mSectionAdapter.addAll(months);
        mSectionAdapter.notifyDataSetChanged();

        // Show or hide.
        if (mSectionAdapter.getCount() > 0) {
            mListView.setVisibility(View.VISIBLE);
            mNoneView.setVisibility(View.INVISIBLE);
        } else {
            mListView.setVisibility(View.INVISIBLE);
            mNoneView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The view argument is not read. The editor opens with no extras, unlike the quick cells.
     */
    public void addClicked(View view) {
        BWGoogleAnalytics.trackEvent("occasions", "occasionsClickAddNewOccasion");
        startActivity(new Intent(getActivity(), EditOccasionActivity.class));
    }

    // Sub-classes -------------------------------------------------------------------------------------------------------------------------------------

    private class SectionAdapter extends ArrayAdapter<Integer> {
        /**
         * Each item is a month key whose occasions live in mOccasions. getView inflates its own
         * layout, so the resource passed here only satisfies the constructor.
         */
        public SectionAdapter(Context context, List<Integer> months) {
            super(context, R.layout.section_occasion, months);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Create the view if necessary.
            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
            );
            // A recycled section view is reused, but it gets a fresh OccasionAdapter and
            // ItemTouchHelper on every call.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.section_occasion, parent, false);
            }

            // Get the object for this position.
            Integer month = getItem(position);

            // Create the model objects.
            List<Occasion> occasions = mOccasions.get(month);

            // Hook up the dates.
            RecyclerView recycler = (RecyclerView)convertView.findViewById(R.id.dates_recycler);
            OccasionAdapter adapter = new OccasionAdapter();
            adapter.setup(occasions, month);
            recycler.setAdapter(adapter);

            // Setup delete via swipe.
            ItemTouchHelper.SimpleCallback itemTouchHelperCallback =
                    new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
                        @Override
                        public boolean onMove(
                                RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder,
                                RecyclerView.ViewHolder target
                        ) {
                            return false;
                        }

                        @Override
                        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                            BWGoogleAnalytics.trackEvent("occasions", "occasionClickDelete");
                            // Show the progress.
                            BWProgressDialog.show(getActivity());
                            OccasionAdapter.Cell cell = (OccasionAdapter.Cell) viewHolder;

                            // Hit the API.
                            APIClient.getInstance().deleteOccasion(
                                    cell.mData.getId(), new Response() {
                                        @Override
                                        public void onResponse(Exception e, Object data) {
                                            BWProgressDialog.hide();
                                            refresh();
                                        }
                                    }
                            );
                        }

                        @Override
                        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                            // This and the three overrides below hand the default swipe visuals to
                            // the cell's inner main_lyt, so only that layer moves while the rest
                            // of the cell stays in place. The cast holds because this recycler's
                            // only adapter is OccasionAdapter.
                            getDefaultUIUtil().clearView(((OccasionAdapter.Cell) viewHolder).mMainView);
                        }

                        @Override
                        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                            if (viewHolder != null) {
                                getDefaultUIUtil().onSelected(((OccasionAdapter.Cell) viewHolder).mMainView);
                            }
                        }

                        @Override
                        public void onChildDraw(
                                Canvas c,
                                RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder,
                                float dX,
                                float dY,
                                int actionState,
                                boolean isCurrentlyActive
                        ) {
                            getDefaultUIUtil().onDraw(
                                    c,
                                    recyclerView,
                                    ((OccasionAdapter.Cell) viewHolder).mMainView,
                                    dX,
                                    dY,
                                    actionState,
                                    isCurrentlyActive
                            );
                        }

                        @Override
                        public void onChildDrawOver(
                                Canvas c,
                                RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder,
                                float dX,
                                float dY,
                                int actionState,
                                boolean isCurrentlyActive
                        ) {
                            getDefaultUIUtil().onDrawOver(
                                    c,
                                    recyclerView,
                                    ((OccasionAdapter.Cell) viewHolder).mMainView,
                                    dX,
                                    dY,
                                    actionState,
                                    isCurrentlyActive
                            );
                        }
                    };
            ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
            mItemTouchHelper.attachToRecyclerView(recycler);

            // Update the label.
            TextView lbl = (TextView) convertView.findViewById(R.id.month_lbl);
            // The label comes from the first occasion's date. The list is never empty, because
            // refresh creates a month key only when it adds an occasion to it.
            HeapInstrumentation.suppress_android_widget_TextView_setText(lbl, mMonthFormat.format(occasions.get(0).getDate()));

            return convertView;
        }
    }

    private class OccasionAdapter extends RecyclerView.Adapter<OccasionAdapter.Cell> {
        /**
         * A private copy filled by setup, so clearing the source list in refresh does not empty a
         * bound adapter.
         */
        List<Occasion> mData = new ArrayList<>();
        Integer mMonth;

        @Override
        public Cell onCreateViewHolder(ViewGroup parent, int viewType) {
            // Create a new view.
            View cellView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.cell_occasion, parent, false
            );

            // Return the cell.
            Cell cell = new Cell(cellView);

            return cell;
        }

        @Override
        public void onBindViewHolder(final Cell cell, int i) {
            // Guards against positions outside the current data.
            if (i < 0 || i >= mData.size()) {
                return;
            }

            cell.setup(mData.get(i));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * A null or empty list leaves the adapter with no rows, and the notify call redraws it
         * either way.
         */
        public void setup(List<Occasion> occasions, Integer month) {
            // Set the month.
            mMonth = month;

            // Set the data.
            mData.clear();
            if (occasions != null && !occasions.isEmpty()) {
                mData.addAll(occasions);
            }
            notifyDataSetChanged();
        }

        // Sub-classes ---------------------------------------------------------------------------------

        class Cell extends RecyclerView.ViewHolder {
            /**
             * The layer the swipe callback slides and restores; the cell's outer view stays put.
             */
            private View mMainView;

            private TextView mNameLbl;
            private TextView mDateLbl;
            private TextView mDaysLbl;

            /**
             * The occasion currently bound. The send button reads it at click time, so a rebound
             * cell sends for its new occasion.
             */
            private Occasion mData;

            public Cell(final View cellView) {
                super(cellView);

                mMainView = cellView.findViewById(R.id.main_lyt);

                mNameLbl = (TextView) cellView.findViewById(R.id.cell_occasion_name);
                mDateLbl = (TextView) cellView.findViewById(R.id.date_lbl);
                mDaysLbl = (TextView) cellView.findViewById(R.id.days_lbl);

                // Opens the product list for this occasion's delivery date, not its occasion date.
                cellView.findViewById(R.id.send_bttn).setOnClickListener(v -> {
                    HeapInstrumentation.capture_android_view_View_OnClickListener_onClick(v);
                    BWGoogleAnalytics.trackEvent("occasions", "occasionsClickSendGift");
                    startActivity(
                            MainActivity.intentProductsDate(getActivity(), mData.getDeliveryDate())
                    );
                });
            }

            void setup(Occasion data) {
                mData = data;

                // Setup the values.
                HeapInstrumentation.suppress_android_widget_TextView_setText(mNameLbl, Utils.capitalizeWords(data.getFullName()));
                HeapInstrumentation.suppress_android_widget_TextView_setText(mDateLbl, DateFormatUtilsKt.formatToDay(data.getDate()));
                // Remember in miliseconds. Not seconds.
                int daysToGo = (int) TimeUnit.MILLISECONDS.toDays(
                        data.getDate().getTime() - new Date().getTime()
                );
                if (daysToGo <= 0) {
                    mDaysLbl.setVisibility(View.INVISIBLE);
                } else {
                    String daysLbl = getResources().getQuantityString(
                            R.plurals.occasions_days_to_go,
                            daysToGo,
                            daysToGo
                    );
                    HeapInstrumentation.suppress_android_widget_TextView_setText(mDaysLbl, daysLbl);
                }
            }
        }
    }
}
