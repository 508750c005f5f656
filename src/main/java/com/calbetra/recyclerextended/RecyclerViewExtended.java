/*
 * Shows an error, empty or loading view in place of a RecyclerView, as siblings inside its
 * RelativeLayout parent. Texts, colours and drawables come from styled attributes or setters.
 * buildStateViews turns them into three hidden views, and the update methods pick what to show
 * from the error and loading flags, the adapter's item count and the visibility last requested for
 * the list. An observer on the current adapter reruns the empty check whenever data changes. The
 * nested EndlessAdapter appends one footer row whose content follows footerState, and calls an
 * OnLoadMoreListener when the end row is visible.
 */
package com.calbetra.recyclerextended;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ralberen.recyclerextended.EndlessScrollListener;
import ralberen.recyclerextended.OnLoadMoreListener;
import ralberen.recyclerextended.ResourceIds;
import ralberen.recyclerextended.StyleableAttrs;

public final class RecyclerViewExtended extends RecyclerView {
    /**
     * Each is a sibling in the parent container, built by buildStateViews or supplied by a setter;
     * while one is null, that state is never shown.
     */
    public View loadingView;
    public View emptyView;
    public View errorView;
    /**
     * These texts and drawables are copied into views only while buildStateViews runs, so changing
     * them later has no visible effect until it runs again.
     */
    public String emptyTitle = "";
    public String emptyDesc = "";
    public String emptyButtonText = "";
    public String loadingText = "";
    public String errorTitle = "";
    public String errorDesc = "";
    public Drawable emptyImage;
    public Drawable emptyButtonBackground;
    /**
     * readAttributes overwrites these colours, using the same values as defaults when an attribute
     * is absent.
     */
    public int emptyButtonTextColor = -1;
    public int titleTextColor = -16777216;
    public int descTextColor = -16777216;
    /**
     * Pixel value used as the bottom margin of each built view and subtracted from the loading
     * view's bottom padding.
     */
    public int layoutOffset = 0;
    public RelativeLayout container;
    public Context context;
    /**
     * Only changed, inserted and removed events are observed, since those are the ones that can
     * alter the item count that updateEmptyView tests.
     */
    public RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            RecyclerViewExtended.onAdapterChanged(RecyclerViewExtended.this);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            RecyclerViewExtended.onAdapterChanged(RecyclerViewExtended.this);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            RecyclerViewExtended.onAdapterChanged(RecyclerViewExtended.this);
        }
    };
    /**
     * showError and showLoading keep these two flags mutually exclusive, and only setAdapter
     * clears both.
     */
    public boolean loadingShown;
    public boolean errorShown;
    public Boolean showEmptyButton = false;
    /**
     * Last visibility requested for the list, seeded in the constructors and updated by
     * setVisibility. updateEmptyView shows or hides the list through super without changing this,
     * and every state view shows only while it is VISIBLE (0).
     */
    public int visibility;

    public RecyclerViewExtended(Context context) {
        super(context);
        this.context = context;
        // Seeds the cached visibility from whatever the superclass constructor applied.
        this.visibility = this.getVisibility();
    }

    public RecyclerViewExtended(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.visibility = this.getVisibility();
        // Only the constructors that take an AttributeSet read styled attributes; the code-only
        // constructor keeps the field defaults.
        this.readAttributes(attrs);
    }

    public RecyclerViewExtended(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.visibility = this.getVisibility();
        this.readAttributes(attrs);
    }

    /**
     * Bridge used by dataObserver; an adapter change reruns only the empty check, not the error or
     * loading ones.
     */
    public static void onAdapterChanged(RecyclerViewExtended recyclerView) {
        recyclerView.updateEmptyView();
    }

    /**
     * Rebuilds the error, empty and loading views, in that order, as children of container, each
     * replacing the previous one. cl goes only to the empty-state button, which exists only if
     * showEmptyButton is true at this moment. All three start GONE, and nothing here calls the
     * update methods, so they stay hidden until setAdapter, showError, showLoading, setVisibility
     * or an adapter change runs one.
     */
    public void buildStateViews(View.OnClickListener cl, RelativeLayout container) {
        this.container = container;
        // Removing the old view first keeps a repeated call from stacking another copy in the
        // container.
        if (null != this.errorView) {
            this.container.removeView(this.errorView);
        }
        // Sizes are dp times density; for example, density 2.0 gives 20 px of padding here and a
        // 200 px square for the 100 dp image below.
        float density = this.getResources().getDisplayMetrics().density;
        LinearLayout ll = new LinearLayout(this.context);
        // The raw -1/-2, 1 and 17 in the error and loading blocks are the
        // MATCH_PARENT/WRAP_CONTENT, VERTICAL and Gravity.CENTER values that the empty block
        // names; setTextSize(1, …) means dip and setTypeface(…, 1) means bold.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(-1, -1);
        param.bottomMargin = this.layoutOffset;
        ll.setLayoutParams(param);
        ll.setOrientation(1);
        ll.setGravity(17);
        int padding = (int) (10.0F * density);
        ll.setPadding(padding, padding, padding, padding);
        TextView tvTitle = new TextView(this.context);
        LinearLayout.LayoutParams paramTitle = new LinearLayout.LayoutParams(-1, -2);
        paramTitle.topMargin = padding;
        paramTitle.bottomMargin = padding;
        tvTitle.setLayoutParams(paramTitle);
        // The title and description are each limited to two lines.
        tvTitle.setMaxLines(2);
        tvTitle.setTextSize(1, 20.0F);
        tvTitle.setTypeface(tvTitle.getTypeface(), 1);
        tvTitle.setGravity(1);
        tvTitle.setTextColor(this.titleTextColor);
        tvTitle.setText(this.errorTitle);
        ll.addView(tvTitle);
        TextView tvDesc = new TextView(this.context);
        LinearLayout.LayoutParams paramDesc = new LinearLayout.LayoutParams(-1, -2);
        paramDesc.bottomMargin = padding;
        tvDesc.setLayoutParams(paramDesc);
        tvDesc.setMaxLines(2);
        tvDesc.setTextSize(1, 16.0F);
        tvDesc.setTypeface(tvDesc.getTypeface(), Typeface.NORMAL);
        tvDesc.setGravity(1);
        tvDesc.setTextColor(this.descTextColor);
        tvDesc.setText(this.errorDesc);
        ll.addView(tvDesc);
        // Built hidden; updateErrorView decides when it shows.
        ll.setVisibility(View.GONE);
        this.container.addView(ll);
        this.errorView = ll;
        // Same replace-before-add rule as for the error view; this also takes a view passed to
        // setEmptyView out of the container.
        if (this.emptyView != null) {
            this.container.removeView(this.emptyView);
        }

        float mDisplayDensity = this.getResources().getDisplayMetrics().density;
        final LinearLayout llEmpty = new LinearLayout(this.context);

        LinearLayout.LayoutParams llParamEmpty =
                new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
        llParamEmpty.bottomMargin = this.layoutOffset;
        llEmpty.setLayoutParams(llParamEmpty);
        llEmpty.setOrientation(LinearLayout.VERTICAL);
        int offsetEmpty = (int) (10 * mDisplayDensity);
        llEmpty.setGravity(Gravity.CENTER);
        llEmpty.setPadding(offsetEmpty, offsetEmpty, offsetEmpty, offsetEmpty);

        final ImageView emptyStatesImage = new ImageView(this.context);
        int imageSize = (int) (100.0F * mDisplayDensity);
        LinearLayout.LayoutParams paramImg = new LinearLayout.LayoutParams(imageSize, imageSize);
        paramImg.gravity = 1;
        emptyStatesImage.setLayoutParams(paramImg);
        emptyStatesImage.setScaleType(ImageView.ScaleType.FIT_XY);
        emptyStatesImage.setAdjustViewBounds(true);
        emptyStatesImage.setImageDrawable(this.emptyImage);
        llEmpty.addView(emptyStatesImage);

        TextView memptyTitleTextView = new TextView(this.context);
        LinearLayout.LayoutParams paramCustomViewTitle =
                new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
        // The title's 20 dp top margin is reused as the description's bottom margin, so equal
        // space sits above and below the text pair.
        paramCustomViewTitle.topMargin = (int) (20.0F * mDisplayDensity);
        paramCustomViewTitle.bottomMargin = offsetEmpty;
        memptyTitleTextView.setLayoutParams(paramCustomViewTitle);
        memptyTitleTextView.setMaxLines(2);
        memptyTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0F);
        memptyTitleTextView.setTypeface(memptyTitleTextView.getTypeface(), Typeface.BOLD);
        memptyTitleTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        memptyTitleTextView.setTextColor(this.titleTextColor);
        memptyTitleTextView.setText(this.emptyTitle);
        llEmpty.addView(memptyTitleTextView);

        final TextView memptyDescTextView = new TextView(this.context);
        LinearLayout.LayoutParams paramCustomViewDesc =
                new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
        paramCustomViewDesc.bottomMargin = paramCustomViewTitle.topMargin;
        memptyDescTextView.setLayoutParams(paramCustomViewDesc);
        memptyDescTextView.setMaxLines(2);
        memptyDescTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
        memptyDescTextView.setTypeface(memptyDescTextView.getTypeface(), Typeface.NORMAL);
        memptyDescTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        memptyDescTextView.setTextColor(this.descTextColor);
        memptyDescTextView.setText(this.emptyDesc);
        llEmpty.addView(memptyDescTextView);

        // Read only at build time; after setShowEmptyButton, another build is needed to add or
        // drop the button.
        if (this.showEmptyButton) {
            final Button emptyStateButton = new Button(this.context);
            LinearLayout.LayoutParams paramCustomViewButton =
                    new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
            paramCustomViewButton.gravity = Gravity.CENTER_HORIZONTAL;
            emptyStateButton.setLayoutParams(paramCustomViewButton);
            int padding25 = (int) (25.0F * mDisplayDensity);
            emptyStateButton.setPadding(padding25, 0, padding25, 0);
            emptyStateButton.setBackground(this.emptyButtonBackground);
            emptyStateButton.setTextColor(this.emptyButtonTextColor);
            emptyStateButton.setText(this.emptyButtonText);
            emptyStateButton.setAllCaps(false);
            // A null listener, as passed through resetHandlers, leaves the button with no click
            // handler.
            if (cl != null) {
                emptyStateButton.setOnClickListener(cl);
            }
            llEmpty.addView(emptyStateButton);
        }
        llEmpty.setVisibility(View.GONE);
        this.container.addView(llEmpty);
        this.emptyView = llEmpty;
        if (this.loadingView != null) {
            this.container.removeView(this.loadingView);
        }

        float loadingDensity = this.getResources().getDisplayMetrics().density;
        LinearLayout llLoading = new LinearLayout(this.context);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(-1, -1);
        llParams.bottomMargin = this.layoutOffset;
        llLoading.setOrientation(1);
        llLoading.setLayoutParams(llParams);
        llLoading.setGravity(17);
        int offset = (int) (10.0F * loadingDensity);
        // The bottom padding is reduced by layoutOffset, which is also the bottom margin; for
        // example, density 3.0 gives 30 px, and a layoutOffset of 12 leaves 18 px.
        llLoading.setPadding(offset, offset, offset, offset - this.layoutOffset);
        // Passes a null AttributeSet with the platform's large progress style as the default style
        // attribute.
        ProgressBar pb = new ProgressBar(this.context, (AttributeSet) null, android.R.attr.progressBarStyleLarge);
        LinearLayout.LayoutParams pbParams = new LinearLayout.LayoutParams(-2, -2);
        pbParams.gravity = 17;
        pb.setLayoutParams(pbParams);
        llLoading.addView(pb);
        TextView txt = new TextView(this.context);
        LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(-2, -2);
        // This 10 is raw pixels, not scaled by density like the other spacings.
        txtParams.setMargins(0, 10, 0, 0);
        txt.setLayoutParams(txtParams);
        txt.setText(this.loadingText);
        txt.setTextColor(this.descTextColor);
        txt.setTextSize(1, 20.0F);
        llLoading.addView(txt);
        llLoading.setVisibility(View.GONE);
        this.container.addView(llLoading);
        this.loadingView = llLoading;
    }

    /**
     * Rebuilds the state views in the current parent with no listener on the empty button.
     */
    public void resetHandlers() {
        this.setupHandlers((View.OnClickListener) null);
    }

    /**
     * Moves the observer from the old adapter to the new one, so only the current adapter drives
     * the empty check, then clears the error and loading flags and refreshes all three views. With
     * a null adapter, updateEmptyView does nothing and the list keeps its current visibility.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter oldAdapter = this.getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(this.dataObserver);
        }

        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.dataObserver);
        }
        this.loadingShown = false;
        this.errorShown = false;
        this.updateErrorView();
        this.updateLoadingView();
        this.updateEmptyView();
    }

    /**
     * Returns false while no error view exists, even after showError, so a missing view never
     * hides the list.
     */
    public final boolean isShowingError() {
        return this.errorView != null && this.errorShown;
    }

    public final boolean isShowingLoading() {
        return this.loadingView != null && this.loadingShown;
    }

    /**
     * Switches to the error state and drops loading; the list itself is hidden only through
     * updateEmptyView, which needs an empty view and an adapter.
     */
    public void showError() {
        this.errorShown = true;
        this.loadingShown = false;
        this.updateErrorView();
        this.updateEmptyView();
        this.updateLoadingView();
    }

    /**
     * Switches to the loading state and drops error, refreshing in the same way as showError.
     */
    public void showLoading() {
        this.loadingShown = true;
        this.errorShown = false;
        this.updateLoadingView();
        this.updateEmptyView();
        this.updateErrorView();
    }

    /**
     * Needs both an empty view and an adapter; otherwise neither it nor the list is touched, and
     * the two are never both VISIBLE. Example: 0 items, no error or loading, and requested VISIBLE
     * give a VISIBLE empty view and a GONE list; 5 items give the reverse; with error or loading
     * on, or a requested visibility other than VISIBLE, both are GONE.
     */
    public final void updateEmptyView() {
        if (this.emptyView != null && null != this.getAdapter()) {
            boolean emptyViewVisible = this.getAdapter().getItemCount() == 0;
            this.emptyView.setVisibility(emptyViewVisible && !this.isShowingError() && !this.isShowingLoading() && this.visibility == 0 ? VISIBLE : GONE);
            // Calls super so the cached visibility is kept, and so the overridden setVisibility,
            // which calls back here, does not recurse.
            super.setVisibility(!emptyViewVisible && !this.isShowingError() && !this.isShowingLoading() && this.visibility == 0 ? VISIBLE : GONE);
        }
    }

    public final void updateErrorView() {
        if (this.errorView != null) {
            this.errorView.setVisibility(this.isShowingError() && this.visibility == 0 ? VISIBLE : GONE);
        }
    }

    public final void updateLoadingView() {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(this.isShowingLoading() && this.visibility == 0 ? VISIBLE : GONE);
        }
    }

    /**
     * Missing strings become empty, missing colours take the field defaults, missing drawables
     * stay null, and the offset is converted to pixels.
     */
    public final void readAttributes(AttributeSet attrs) {
        TypedArray arr = this.context.obtainStyledAttributes(attrs, StyleableAttrs.RecyclerViewExtended, 0, 0);

        try {
            this.emptyTitle = arr.getString(StyleableAttrs.RecyclerViewExtended_bm_emptyTitleText) == null ? "" : arr.getString(StyleableAttrs.RecyclerViewExtended_bm_emptyTitleText);
            this.emptyDesc = arr.getString(StyleableAttrs.RecyclerViewExtended_bm_emptyDescText) == null ? "" : arr.getString(StyleableAttrs.RecyclerViewExtended_bm_emptyDescText);
            this.emptyButtonText = arr.getString(StyleableAttrs.RecyclerViewExtended_bm_emptyButtonText) == null ? "" : arr.getString(StyleableAttrs.RecyclerViewExtended_bm_emptyButtonText);
            this.loadingText = arr.getString(StyleableAttrs.RecyclerViewExtended_bm_loadingText) == null ? "" : arr.getString(StyleableAttrs.RecyclerViewExtended_bm_loadingText);
            this.errorTitle = arr.getString(StyleableAttrs.RecyclerViewExtended_bm_errorTitleText) == null ? "" : arr.getString(StyleableAttrs.RecyclerViewExtended_bm_errorTitleText);
            this.errorDesc = arr.getString(StyleableAttrs.RecyclerViewExtended_bm_errorDescText) == null ? "" : arr.getString(StyleableAttrs.RecyclerViewExtended_bm_errorDescText);
            this.emptyButtonTextColor = arr.getColor(StyleableAttrs.RecyclerViewExtended_bm_emptyButtonTextColor, -1);
            arr.getColor(StyleableAttrs.RecyclerViewExtended_bm_loadingProgressBarColor, -16776961);
            this.titleTextColor = arr.getColor(StyleableAttrs.RecyclerViewExtended_bm_titleTextColor, -16777216);
            this.descTextColor = arr.getColor(StyleableAttrs.RecyclerViewExtended_bm_descTextColor, -16777216);
            this.showEmptyButton = arr.getBoolean(StyleableAttrs.RecyclerViewExtended_bm_showEmptyButton, false);
            this.emptyImage = arr.getDrawable(StyleableAttrs.RecyclerViewExtended_bm_emptyImageDrawable);
            this.emptyButtonBackground = arr.getDrawable(StyleableAttrs.RecyclerViewExtended_bm_emptyButtonBackgroundDrawable);
            this.layoutOffset = arr.getDimensionPixelSize(StyleableAttrs.RecyclerViewExtended_bm_layoutOffset, 0);
        } finally {
            // Placed in finally so the TypedArray is recycled even if a getter throws.
            arr.recycle();
        }

    }

    /**
     * Stores the texts only; the built error view keeps its old texts until buildStateViews runs
     * again.
     */
    public void setErrorText(String title, String desc) {
        this.errorTitle = title;
        this.errorDesc = desc;
    }

    /**
     * The empty view's texts and image change only on the next build.
     */
    public void setEmptyContent(String title, String desc, Drawable drawable) {

        this.emptyTitle = title;
        this.emptyDesc = desc;
        this.emptyImage = drawable;
    }

    /**
     * Does not add the view to any parent; a later buildStateViews removes this view from the
     * container and builds its own.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        this.updateEmptyView();
    }

    /**
     * Refreshes all three views because isShowingError depends on errorView, and updateEmptyView
     * depends on isShowingError.
     */
    public void setErrorView(View errorView) {
        this.errorView = errorView;
        this.updateErrorView();
        this.updateEmptyView();
        this.updateLoadingView();
    }

    /**
     * Refreshes all three views because isShowingLoading depends on loadingView, and
     * updateEmptyView depends on isShowingLoading.
     */
    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
        this.updateErrorView();
        this.updateEmptyView();
        this.updateLoadingView();
    }

    public void setShowEmptyButton(Boolean showEmptyButton) {
        this.showEmptyButton = showEmptyButton;
    }

    /**
     * Records the value before refreshing, since every update method checks it; for example, GONE
     * hides the list and all three state views.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        this.visibility = visibility;
        this.updateErrorView();
        this.updateEmptyView();
        this.updateLoadingView();
    }

    /** Obfuscated name of setEmptyContent. */
    public void a(String title, String desc, Drawable drawable) {
        this.setEmptyContent(title, desc, drawable);
    }

    /** Obfuscated name of setErrorText. */
    public void a(String title, String desc) {
        this.setErrorText(title, desc);
    }

    /** Obfuscated name of resetHandlers. */
    public void J() {
        this.resetHandlers();
    }

    /** Obfuscated name of showError. */
    public void M() {
        this.showError();
    }

    /** Obfuscated name of showLoading. */
    public void N() {
        this.showLoading();
    }

    /**
     * The list's parent must exist and be a RelativeLayout, because the state views are added to
     * it as children.
     */
    public void setupHandlers(View.OnClickListener cl) {
        this.buildStateViews(cl, (RelativeLayout) this.getParent());
    }

    /**
     * The adapter's rows are itemCount data rows plus one footer row. Subclasses create and bind
     * the views, and any holder passed to bindFooter must be a FooterViewHolder. The constructor
     * attaches an EndlessScrollListener to the given list, so each new instance adds another
     * listener.
     */
    public abstract static class EndlessAdapter<VH extends ViewHolder> extends RecyclerView.Adapter<VH> {
        public final int TYPE_ITEM = 0;
        public final int TYPE_FOOTER = 1;

        /**
         * Counts data rows only; getItemCount adds the footer on top.
         */
        public int itemCount;
        // 0 = hidden, 1 = loading, 2 = no data, 3 = error
        public int footerState;
        /**
         * Last footer holder passed to bindFooter; updateFooter rebinds it so state changes appear
         * without a notify call.
         */
        public RecyclerView.ViewHolder holder;

        /**
         * Set when checkLoadMore triggers a load and cleared only by the next checkLoadMore call,
         * which blocks a second trigger in between.
         */
        public boolean loading = false;
        public boolean hasMore = true;
        /**
         * How many rows before the footer also count as the end; see checkLoadMore.
         */
        public int prefetchDistance = 1;
        public String noDataText = "";
        public String errorText = "";
        public Drawable buttonBackground;
        public View.OnClickListener buttonClickListener;

        public OnLoadMoreListener loader;
        public RecyclerView recyclerView;

        public EndlessAdapter(RecyclerView recyclerView, int itemsCount, OnLoadMoreListener loader) {

            this.footerState = 0;
            this.loader = loader;
            this.prefetchDistance = 1;
            this.itemCount = itemsCount;
            this.hasMore = true;

            this.recyclerView = recyclerView;
            recyclerView.addOnScrollListener(new EndlessScrollListener(this));
        }

        @Override
        public int getItemViewType(int position) {
            // Example: with itemCount 20, positions 0 to 19 are TYPE_ITEM (0) and position 20 is
            // TYPE_FOOTER (1).
            return this.itemCount - 1 >= position ? 0 : 1;
        }


        /**
         * Hides all three footer parts with INVISIBLE, so the footer keeps its height, then shows
         * the part for footerState; state 0 or any unknown value leaves all three hidden.
         */
        public void bindFooter(RecyclerView.ViewHolder holder) {

            this.holder = holder;

            EndlessAdapter.FooterViewHolder fh = (EndlessAdapter.FooterViewHolder) holder;
            fh.progressBar.setVisibility(View.INVISIBLE);
            fh.noDataView.setVisibility(View.INVISIBLE);
            fh.errorLayout.setVisibility(View.INVISIBLE);

            switch (this.footerState) {
                case 1:
                    fh.progressBar.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    fh.noDataView.setVisibility(View.VISIBLE);
                    fh.noDataView.setText(this.noDataText);
                    break;
                case 3:
                    fh.errorLayout.setVisibility(View.VISIBLE);
                    fh.errorTextView.setText(this.errorText);
                    fh.errorButton.setBackground(this.buttonBackground);
                    fh.errorButton.setOnClickListener(this.buttonClickListener);
            }
        }

        /**
         * notifyDataSetChanged reaches an observer registered by RecyclerViewExtended, so the
         * empty check reruns with the new count.
         */
        public void setItemCount(int itemsCount) {
            this.itemCount = itemsCount;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // There is no footer when there are no data rows, so returning 0 lets the outer view
            // show its empty state; 20 data rows give 21 rows.
            return this.itemCount > 0 ? this.itemCount + 1 : 0;
        }

        /**
         * Setting hasMore to false stops checkLoadMore from requesting more pages.
         */
        public void showNoData(String noDataText) {
            this.footerState = 2;
            this.noDataText = noDataText;
            hasMore = false;
            updateFooter();
        }

        /**
         * Also sets hasMore to false, so paging stops until showLoading or setF(true).
         */
        public void showErrorButton(String text, Drawable background, View.OnClickListener buttonClickListener) {
            this.footerState = 3;
            this.hasMore = false;
            this.errorText = text;
            this.buttonBackground = background;
            this.buttonClickListener = buttonClickListener;
            updateFooter();
        }

        /**
         * Shows the spinner and turns paging back on.
         */
        public void showLoading() {
            this.footerState = 1;
            this.hasMore = true;
            updateFooter();
        }

        /** The error footer with its text, background and retry listener (as showErrorButton). */
        public void showError(String text, Drawable background, View.OnClickListener buttonClickListener) {
            showErrorButton(text, background, buttonClickListener);
        }

        /**
         * With no footer bound yet there is nothing to redraw; bindFooter applies footerState
         * whenever the footer is bound later.
         */
        public final void updateFooter() {
            if (this.holder != null) {
                bindFooter(this.holder);
            }
        }

        /**
         * Clears the loading flag and hides the footer at once. After 500 ms, via a Handler on the
         * calling thread's Looper, it checks whether the end is visible and, if so, asks for the
         * next page. It must be called on a Looper thread, and the list must use a
         * LinearLayoutManager.
         */
        public void checkLoadMore() {

            this.loading = false;
            this.footerState = 0;

            updateFooter();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // This holds the last visible adapter position, not a count. With itemCount 20
                    // and prefetchDistance 1, a load triggers at position 20 (the footer) or 19;
                    // at 18 nothing happens, because the test is exact equality.
                    int totalItemCount = llm.findLastVisibleItemPosition();

                    if (!loading
                            && (hasMore)
                            && (totalItemCount == itemCount || totalItemCount == itemCount - prefetchDistance)) {
                        // End has been reached
                        loading = true;
                        // loading is set before onLoadMore, so another check during the request
                        // does not fire again.
                        footerState = 1;
                        // Without a listener, the footer still switches to the spinner.
                        if (loader != null) {
                            loader.onLoadMore();
                        }
                        updateFooter();
                        System.out.println("Checking Page :: Loaded from setLoaded");
                    }
                }
            }, 500);
        }

        /**
         * The footer layout must contain a view of the cast type for each of these ids, or binding
         * fails.
         */
        public static class FooterViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;
            public TextView noDataView;
            public Button errorButton;
            public RelativeLayout errorLayout;
            public TextView errorTextView;

            public FooterViewHolder(View v) {
                super(v);

                this.progressBar = (ProgressBar) v.findViewById(ResourceIds.progressBar1);
                this.noDataView = (TextView) v.findViewById(ResourceIds.txtPendingNoData);
                this.errorTextView = (TextView) v.findViewById(ResourceIds.txtError);
                this.errorButton = (Button) v.findViewById(ResourceIds.btnError);
                this.errorLayout = (RelativeLayout) v.findViewById(ResourceIds.lytError);
            }
        }
    }

    /**
     * EndlessAdapter under its obfuscated name, mapping the obfuscated member names its users call
     * to the real ones.
     */
    public abstract static class b<VH extends ViewHolder> extends EndlessAdapter<VH> {
        /**
         * Both constants equal TYPE_ITEM (0); the footer type is read through getD.
         */
        public final int c = TYPE_ITEM;
        public final int c_3 = TYPE_ITEM;

        public b(RecyclerView recyclerView, int itemsCount, OnLoadMoreListener loader) {
            super(recyclerView, itemsCount, loader);
        }

        public int getD() {
            return TYPE_FOOTER;
        }

        public int getG() {
            return itemCount;
        }

        public boolean getF() {
            return hasMore;
        }

        /**
         * Setting true lets checkLoadMore fire again after showNoData or an error.
         */
        public void setF(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public String getK() {
            return noDataText;
        }

        public void setK(String noDataText) {
            this.noDataText = noDataText;
        }

        public int getO() {
            return footerState;
        }

        /**
         * Sets the state without redrawing; g (updateFooter) makes it visible.
         */
        public void setO(int footerState) {
            this.footerState = footerState;
        }

        /**
         * Returns the row count including the footer; getG returns itemCount without it.
         */
        public int getTotalItemCount() {
            return getItemCount();
        }

        public void d(int itemsCount) {
            setItemCount(itemsCount);
        }

        public void b(RecyclerView.ViewHolder holder) {
            bindFooter(holder);
        }

        public void f() {
            showLoading();
        }

        public void g() {
            updateFooter();
        }

        /**
         * Runs the same delayed end check as checkLoadMore.
         */
        public void h() {
            checkLoadMore();
        }

        public void a(String noDataText) {
            showNoData(noDataText);
        }

        public void a(String text, Drawable background, View.OnClickListener buttonClickListener) {
            showErrorButton(text, background, buttonClickListener);
        }

        /** FooterViewHolder under its obfuscated name. */
        public static class b_2 extends FooterViewHolder {
            public b_2(View v) {
                super(v);
            }
        }
    }
}
