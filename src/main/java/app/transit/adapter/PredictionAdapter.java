/*
 * Fills a RecyclerView from a raw list of Prediction objects, where each item's getLayout() value
 * serves both as the view type and as the branch taken when binding. onCreateViewHolder inflates
 * one of five binding types by that code, and onBindViewHolder hands off to bindPredictionItem,
 * which casts the holder back and fills it. Codes 0 and 1 share the public static
 * bindPredictionRow, which takes every input as an argument. The colored-minutes preference is
 * read once at construction, and one blink animation is loaded and shared by the live icon of
 * every row. Clicks go through BasePredictionViewHolder.bindClick to the single
 * PredictionClickListener.
 */
package app.transit.adapter;

import app.ui.theme.PredictionColors;
import app.ui.util.Codes;
import app.ui.util.PrefsHelper;
import app.ui.util.ErrorHandler;
import app.ui.util.UiHelper;

import app.binding.PredictionListItemBinding;
import app.binding.PredictionAgencyItemBinding;
import app.binding.PredictionBranchItemBinding;
import app.binding.PredictionDetailListItemBinding;
import app.binding.PredictionLinkListItemBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavio.transitprediction.Model.Prediction;

import java.util.List;

public class PredictionAdapter extends RecyclerView.Adapter<PredictionAdapter.BasePredictionViewHolder> {

    /**
     * Receives both row clicks and track-button clicks; it is passed unchanged to every bindClick
     * call.
     */
    private final PredictionAdapter.PredictionClickListener listener;
    /**
     * Loaded once and shared by all prediction rows; bindPredictionRow attaches this same instance
     * to any live icon that has none yet.
     */
    private final Animation slideAnimation;
    private final Context context;
    /**
     * Tag used when a binding failure is reported to ErrorHandler.
     */
    private final String logTag = getClass().getSimpleName();
    /**
     * Raw list whose elements are cast to Prediction on every access; its size is the item count,
     * and element 0 also supplies the agency header's name and colors.
     */
    private List predictions;
    /**
     * Read from preferences only in the constructor, so a later change to the preference does not
     * reach this adapter instance.
     */
    private boolean colored = false;

    /**
     * Keeps the list reference as given, then reads the preference and loads the animation from
     * the context immediately, so the context must already be usable here.
     */
    public PredictionAdapter(List predictions, PredictionClickListener listener, Context context) {
        this.predictions = predictions;
        this.listener = listener;
        this.colored = PrefsHelper.getBooleanPref(context, PrefsHelper.PrefKey.COLORED_PREDICTION);
        this.slideAnimation = AnimationUtils.loadAnimation(context, com.mellavio.myttc.R.anim.blink_anim);
        this.context = context;
    }

    /**
     * Fills a standard prediction row with the route badge, destination, live indicator, first and
     * optional second arrival minutes, optional coloring, and the alert and crowding icons. It
     * reads getMinutes().get(0) without a check, so the minutes list needs at least one entry.
     * Each visibility it touches is set in both branches, because a recycled holder still shows
     * the previous item's state; text colors are written only when isColored is true.
     */
    public static void bindPredictionRow(PredictionAdapter.PredictionViewHolder holder, Prediction prediction, Animation animation, boolean isColored, Context context) {
        UiHelper.bindPredictionBadge(prediction, holder.binding.routeBadge, context);
        holder.binding.towardsText.setText(prediction.getFancyTowards());

        // The live icon shows only for layout 0 with a non-null animation; any other layout code,
        // or a null animation, leaves it invisible but still taking space.
        if (prediction.getLayout() == 0 && animation != null) {
            holder.binding.liveIcon.setVisibility(View.VISIBLE);
            // The animation is started only when UiHelper.isAndroidNougat() is false, and it is
            // attached first only if the icon has none, so a recycled view restarts the one it
            // already holds.
            if (!UiHelper.isAndroidNougat()) {
                if (holder.binding.liveIcon.getAnimation() == null) {
                    holder.binding.liveIcon.setAnimation(animation);
                }

                holder.binding.liveIcon.getAnimation().start();
            }
        } else {
            holder.binding.liveIcon.setVisibility(View.INVISIBLE);
        }

        holder.binding.minutesText.setText(UiHelper.formatMinutes(prediction.getMinutes().get(0)));
        // One color, derived from the first arrival's minutes, tints the main minutes, the next
        // minutes, the unit label and the live icon alike.
        if (isColored) {
            int color = PredictionColors.forMinutes(prediction.getMinutes().get(0));
            holder.binding.minutesText.setTextColor(color);
            holder.binding.nextMinutesText.setTextColor(color);
            holder.binding.unitText.setTextColor(color);
            holder.binding.liveIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }

        // The second arrival is shown when there are at least two entries and either the second is
        // at most 60 or the first is at most 9; && binds tighter than ||, so both clauses need
        // size > 1. Example: [5, 75] shows the second value because 5 <= 9, [12, 40] shows it
        // because 40 <= 60, and [12, 75] hides it.
        if (prediction.getMinutes().size() > 1 && prediction.getMinutes().get(1) <= 60 || prediction.getMinutes().size() > 1 && prediction.getMinutes().get(0) <= 9) {
            holder.binding.nextMinutesText.setText(" & " + UiHelper.formatMinutes(prediction.getMinutes().get(1)));
            holder.binding.nextMinutesText.setVisibility(View.VISIBLE);
        } else {
            holder.binding.nextMinutesText.setVisibility(View.GONE);
        }

        // Alert and crowd icons live in the shared route badge binding, not in the row binding
        // itself.
        if (prediction.isServiceAlertExist()) {
            holder.binding.routeBadge.alertIcon.setVisibility(View.VISIBLE);
        } else {
            holder.binding.routeBadge.alertIcon.setVisibility(View.GONE);
        }

        // The first crowd level picks one of three drawables: 0, 1, or any other value, which all
        // fall to the third. getCrowdLevels() must hold at least one entry when isCrowded() is
        // true.
        if (prediction.isCrowded()) {
            int level = prediction.getCrowdLevels().get(0);

            if (level == 0) {
                holder.binding.routeBadge.crowdIcon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), 2131230929, null));
            } else if (level == 1) {
                holder.binding.routeBadge.crowdIcon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), 2131230930, null));
            } else {
                holder.binding.routeBadge.crowdIcon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), 2131230931, null));
            }

            holder.binding.routeBadge.crowdIcon.setVisibility(View.VISIBLE);
        } else {
            holder.binding.routeBadge.crowdIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the adapter's own list reference, the same one setPredictions stored.
     */
    public List getPredictions() {
        return this.predictions;
    }

    /**
     * Binds by the holder's view type, which onCreateViewHolder chose from the same item's
     * getLayout(), so each cast below matches the holder class that was inflated. Any exception,
     * including a failed cast or index error, is reported through ErrorHandler and the row is left
     * partly bound instead of crashing the list. Codes without a case bind nothing.
     */
    public void bindPredictionItem(PredictionAdapter.BasePredictionViewHolder holder, int position) {
        try {
            Prediction prediction = (Prediction) this.predictions.get(position);
            switch (holder.getItemViewType()) {
                case 0:
                case 1:
                    PredictionAdapter.PredictionViewHolder predictionHolder = (PredictionAdapter.PredictionViewHolder) holder;
                    PredictionAdapter.bindPredictionRow(predictionHolder, prediction, this.slideAnimation, this.colored, this.context);
                    // Rows that can track buses wire the button to the listener, so the clicked
                    // view passed on is the button.
                    if (prediction.isCanTrackBuses()) {
                        predictionHolder.binding.trackButton.setVisibility(View.VISIBLE);
                        predictionHolder.bindClick(predictionHolder.binding.trackButton, prediction, this.listener);
                    } else {
                        // An untracked row hides the button but keeps its space.
                        predictionHolder.binding.trackButton.setVisibility(View.INVISIBLE);
                    }

                    // The whole row is clickable as well; null makes bindClick fall back to
                    // itemView.
                    predictionHolder.bindClick(null, prediction, this.listener);
                    break;
                case 2:
                    PredictionAdapter.BranchViewHolder branch = (PredictionAdapter.BranchViewHolder) holder;
                    branch.binding.branchText.setText(prediction.getBranch());
                    break;
                case 3:
                    PredictionAdapter.AgencyViewHolder agency = (PredictionAdapter.AgencyViewHolder) holder;
                    // The agency header always reads element 0, not the item at its own position,
                    // so it shows the first prediction's agency name and colors.
                    Prediction item = (Prediction) this.predictions.get(0);
                    agency.binding.agencyText.setText(item.getAgency_friendly_name());
                    agency.binding.agencyText.setTextColor(UiHelper.parseHexColor(item.getAgency_text_color()));
                    // The background is cast to GradientDrawable so its fill color can be
                    // replaced; if the layout's background is another drawable type, the catch
                    // below reports the ClassCastException.
                    GradientDrawable drawable = (GradientDrawable) agency.binding.agencyText.getBackground();
                    drawable.setColor(UiHelper.parseHexColor(item.getAgency_color()));
                    break;
                case 7:
                    PredictionAdapter.DetailViewHolder detail = (PredictionAdapter.DetailViewHolder) holder;
                    // Only route type 1 checks the branch length; a branch no longer than
                    // Codes.BADGE_BRANCH_MAX_LENGTH shows as a badge tinted with the route colors,
                    // and every other case shows plain branch text.
                    if (prediction.getRoute_type() == 1 && prediction.getBranch().length() <= Codes.BADGE_BRANCH_MAX_LENGTH) {
                        detail.binding.branchText.setVisibility(View.GONE);
                        detail.binding.branchBadge.setText(prediction.getBranch());
                        detail.binding.branchBadge.setVisibility(View.VISIBLE);
                        detail.binding.branchBadge.getBackground().setColorFilter(UiHelper.parseHexColor(prediction.getRoute_color()), PorterDuff.Mode.SRC_IN);
                        detail.binding.branchBadge.setTextColor(UiHelper.parseHexColor(prediction.getRoute_text_color()));
                    } else {
                        detail.binding.branchText.setText(prediction.getBranch());
                        detail.binding.branchText.setVisibility(View.VISIBLE);
                        detail.binding.branchBadge.setVisibility(View.GONE);
                    }

                    // The destination line is hidden when the fancy towards text is null or empty.
                    if (prediction.getFancyTowards() != null && prediction.getFancyTowards().length() > 0) {
                        detail.binding.towardsText.setText(prediction.getFancyTowards());
                        detail.binding.towardsText.setVisibility(View.VISIBLE);
                    } else {
                        detail.binding.towardsText.setVisibility(View.GONE);
                    }

                    detail.binding.arrivalText.setText(UiHelper.formatTimeFromCode(prediction.getArrival_time()));
                    break;
                case 8:
                    // Code 8 items bind no data; only a whole-row click is set.
                    holder.bindClick(null, prediction, this.listener);
                    break;
            }
        } catch (Exception ex) {
            ErrorHandler.reportException(this.logTag, ex);
        }
    }

    @Override
    public PredictionAdapter.BasePredictionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes other than 0, 1, 2, 3, 7 and 8 get null, so list items must carry only these
        // layout codes.
        switch (viewType) {
            case 0:
            case 1:
                return new PredictionAdapter.PredictionViewHolder(PredictionListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

            case 2:
                return new PredictionAdapter.BranchViewHolder(PredictionBranchItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

            case 3:
                return new PredictionAdapter.AgencyViewHolder(PredictionAgencyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

            case 7:
                return new PredictionAdapter.DetailViewHolder(PredictionDetailListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

            // Code 8 has no holder class of its own; the base holder wraps the inflated root, and
            // the binding object is not kept.
            case 8:
                return new PredictionAdapter.BasePredictionViewHolder(PredictionLinkListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());

            default:
                return null;
        }
    }

    /**
     * Replaces the list reference and redraws everything; there is no diffing, so every visible
     * row rebinds.
     */
    public void setPredictions(List predictions) {
        this.predictions = predictions;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.predictions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each element must be a Prediction for this cast; the layout code is returned as the view
        // type unchanged.
        return ((Prediction) this.predictions.get(position)).getLayout();
    }

    @Override
    public void onBindViewHolder(PredictionAdapter.BasePredictionViewHolder holder, int position) {
        bindPredictionItem(holder, position);
    }

    /**
     * The view argument is the view that was clicked: the row itself or, for trackable rows, the
     * track button.
     */
    public interface PredictionClickListener {
        void onPredictionClick(Prediction prediction, View view);
    }

    public static class BranchViewHolder extends PredictionAdapter.BasePredictionViewHolder {
        private final PredictionBranchItemBinding binding;

        public BranchViewHolder(PredictionBranchItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class AgencyViewHolder extends PredictionAdapter.BasePredictionViewHolder {
        private final PredictionAgencyItemBinding binding;

        public AgencyViewHolder(PredictionAgencyItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class PredictionViewHolder extends PredictionAdapter.BasePredictionViewHolder {
        private final PredictionListItemBinding binding;

        public PredictionViewHolder(PredictionListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class BasePredictionViewHolder extends RecyclerView.ViewHolder {
        public BasePredictionViewHolder(View view) {
            super(view);
        }

        /**
         * Sets a click listener on actionView, or on the whole row when actionView is null. The
         * prediction and listener are captured at bind time, and calling this again on the same
         * view replaces the earlier listener, so a recycled row reports its current item.
         */
        public void bindClick(View actionView, Prediction prediction, PredictionAdapter.PredictionClickListener listener) {
            if (actionView == null) {
                actionView = this.itemView;
            }

            actionView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    listener.onPredictionClick(prediction, view);
                }
            });
        }
    }

    public static class DetailViewHolder extends PredictionAdapter.BasePredictionViewHolder {
        private final PredictionDetailListItemBinding binding;

        public DetailViewHolder(PredictionDetailListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
