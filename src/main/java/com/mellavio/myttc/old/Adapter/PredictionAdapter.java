/*
 * Shows a list of Prediction items in a RecyclerView, picking a row layout for each item from its
 * getLayout value. getItemViewType returns that value, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder fills the holder from the item at that position.
 * Realtime and Scheduled rows share one holder and are filled by bindPrediction, which is public
 * and static so it works without an adapter instance. appendPredictions treats the last item as a
 * Blank footer and re-adds one after new items, and row or location-button clicks go to the
 * ItemClickListener.
 */
package com.mellavio.myttc.old.Adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellavio.myttc.old.Util.AppUtil;
import com.mellavio.myttc.old.Util.PreferenceUtil;
import com.mellavio.nyctransit.R;
import com.mellavio.transitprediction.Model.Prediction;

import transit.schedule.core.util.ColorUtil;

import java.util.List;

import me.grantland.widget.AutofitTextView;

public class PredictionAdapter extends RecyclerView.Adapter<PredictionAdapter.BaseViewHolder> {

    /**
     * Held by reference: appendPredictions changes this list in place, and setPredictions swaps it
     * for another.
     */
    private List<Prediction> predictions;
    /**
     * Loaded once and handed to every Realtime row's icon, so those rows share one Animation
     * object.
     */
    private Animation blinkAnimation;
    private ItemClickListener listener;
    /**
     * Read once in the constructor; a later change to the setting does not reach this adapter
     * instance.
     */
    private boolean coloredText = false;

    public PredictionAdapter(List<Prediction> predictions, ItemClickListener listener, Context context) {
        this.predictions = predictions;
        this.listener = listener;
        coloredText = PreferenceUtil.getBoolean(context, PreferenceUtil.PreferenceKey.COLORED_PREDICTION);
        blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.blink);
    }

    /**
     * Route type 1 draws the branch as a tinted badge in txtRouteSubway and empties txtRoute;
     * other types show the branch in txtRoute and hide the badge. getMinutes() must hold at least
     * one entry, since the first value is read before any null or size check.
     */
    public static void bindPrediction(PredictionViewHolder holder, Prediction prediction, Animation blinkAnimation, boolean coloredText) {
        if (prediction.getRoute_type() == 1) {
            holder.txtRoute.setText("");
            holder.txtRouteSubway.setText(prediction.getBranch().toUpperCase());
            holder.txtRouteSubway.setVisibility(View.VISIBLE);
            // SRC_IN tints the badge background with the route color while keeping the drawable's
            // shape.
            holder.txtRouteSubway.getBackground().setColorFilter(prediction.getAnyColor(), PorterDuff.Mode.SRC_IN);
            holder.txtRouteSubway.setTextColor(prediction.getAnyTextColor());
        } else {
            holder.txtRoute.setText(prediction.getBranch().toUpperCase());
            holder.txtRouteSubway.setVisibility(View.GONE);
        }

        holder.txtTowards.setText(prediction.getFancyTowards());

        // The blink icon shows only for Realtime rows; a null animation hides it just as for
        // scheduled rows.
        if (prediction.getLayout() == Prediction.Realtime && blinkAnimation != null) {
            holder.imgRealtime.setVisibility(View.VISIBLE);
            // With animations off, the icon is shown but no blink is started.
            if (!AppUtil.isAnimationDisabled()) {
                // Attaches the animation only when the view has none, so a recycled holder
                // restarts the one it already has.
                if (holder.imgRealtime.getAnimation() == null) {
                    holder.imgRealtime.setAnimation(blinkAnimation);
                }
                holder.imgRealtime.getAnimation().start();
            }
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            holder.imgRealtime.setVisibility(View.INVISIBLE);
        }

        holder.txtMinute.setText(AppUtil.formatMinutes(prediction.getMinutes().get(0)));

        // Colors are set only when the preference is on. The first arrival's minutes pick one
        // color, which goes to all three minute texts and the realtime icon.
        if (coloredText) {
            int arrivalColor = ColorUtil.getColorForMinutes(prediction.getMinutes().get(0));
            holder.txtMinute.setTextColor(arrivalColor);
            holder.txtMinuteStatic.setTextColor(arrivalColor);
            holder.txtMinutes.setTextColor(arrivalColor);
            holder.imgRealtime.setColorFilter(arrivalColor, PorterDuff.Mode.SRC_IN);
        }

        // The second arrival shows only if it exists and is below 61. For example, minutes [3, 12]
        // set txtMinutes to " & " plus the formatted 12, while [3, 75] hide it.
        if (prediction.getMinutes() != null && prediction.getMinutes().size() > 1 && prediction.getMinutes().get(1) < 61) {
            holder.txtMinutes.setText(" & " + AppUtil.formatMinutes(prediction.getMinutes().get(1)));
            holder.txtMinutes.setVisibility(View.VISIBLE);
        } else {
            holder.txtMinutes.setVisibility(View.GONE); //Time remaining for only first vehicle
        }

        if (prediction.isServiceAlertExist()) {
            holder.imgAlert.setVisibility(View.VISIBLE);
        } else {
            holder.imgAlert.setVisibility(View.GONE);
        }
    }

    public List<Prediction> getPredictions() {
        return predictions;
    }

    /**
     * Needs a non-empty list whose last item is the footer. Example: 5 rows, the last being the
     * footer, plus 3 new items; the footer at index 4 is removed, the items and a new Blank are
     * appended, and the insert is reported as 4 rows from index 4, giving 8 rows. For an empty
     * list, pos is -1, which is not a valid index.
     */
    public void appendPredictions(List<Prediction> items) {
        int pos = predictions.size() - 1;
        predictions.remove(pos);
        notifyItemRemoved(pos);

        pos = predictions.size();
        predictions.addAll(items);
        predictions.add(new Prediction(Prediction.Blank));
        notifyItemRangeInserted(pos, predictions.size() - pos);
    }

    /**
     * The cases switch on the holder's view type, which getItemViewType read from the same item,
     * so each cast matches the holder onCreateViewHolder built. Any exception while binding is
     * swallowed, leaving the row showing its earlier content.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        try {
            Prediction prediction = predictions.get(position);

            switch (holder.getItemViewType()) {
                // prediction rows
                case Prediction.Realtime:
                case Prediction.Scheduled:
                    PredictionViewHolder predictionHolder = (PredictionViewHolder) holder;

                    bindPrediction(predictionHolder, prediction, blinkAnimation, coloredText);

                    // A hidden button keeps any listener it got in an earlier bind of a recycled
                    // holder; the whole-row listener below is set in both cases.
                    if (prediction.isCanTrackBuses()) {
                        predictionHolder.btnShowLocation.setVisibility(View.VISIBLE);
                        predictionHolder.setClickListener(predictionHolder.btnShowLocation, prediction, listener);
                    } else {
                        predictionHolder.btnShowLocation.setVisibility(View.INVISIBLE);
                    }
                    // Null makes setClickListener use the whole item view, so a row tap passes the
                    // row itself as shareView.
                    predictionHolder.setClickListener(null, prediction, listener);
                    break;
                // disabled route
                case Prediction.Disabled:
                    DisabledViewHolder disabledHolder = (DisabledViewHolder) holder;
                    // Disabled rows show the branch as given, without upper-casing.
                    disabledHolder.txtRoute.setText(prediction.getBranch());
                    break;
                // blank footer row
                case Prediction.Blank:
                    break;
                // timetable header
                case Prediction.Timetable_Header:
                    // Headers use BaseViewHolder, so only the row click is wired.
                    holder.setClickListener(null, prediction, listener);
                    break;
                // timetable row
                case Prediction.Timetable:
                    TimetableViewHolder timetableViewHolder = (TimetableViewHolder) holder;
                    // The route-type split matches bindPrediction, except txtRoute is hidden for
                    // subway routes and made visible again otherwise, since a recycled holder may
                    // have hidden it.
                    if (prediction.getRoute_type() == 1) {
                        timetableViewHolder.txtRoute.setVisibility(View.GONE);
                        timetableViewHolder.txtRouteSubway.setText(prediction.getBranch().toUpperCase());
                        timetableViewHolder.txtRouteSubway.setVisibility(View.VISIBLE);
                        timetableViewHolder.txtRouteSubway.getBackground().setColorFilter(prediction.getAnyColor(), PorterDuff.Mode.SRC_IN);
                        timetableViewHolder.txtRouteSubway.setTextColor(prediction.getAnyTextColor());
                    } else {
                        timetableViewHolder.txtRoute.setText(prediction.getBranch().toUpperCase());
                        timetableViewHolder.txtRoute.setVisibility(View.VISIBLE);
                        timetableViewHolder.txtRouteSubway.setVisibility(View.GONE);
                    }

                    // The destination line is GONE when the text is null or empty.
                    if (prediction.getFancyTowards() != null && prediction.getFancyTowards().length() > 0) {
                        timetableViewHolder.txtTowards.setText(prediction.getFancyTowards());
                        timetableViewHolder.txtTowards.setVisibility(View.VISIBLE);
                    } else {
                        timetableViewHolder.txtTowards.setVisibility(View.GONE);
                    }

                    // Timetable rows show a clock time from arrival_time instead of minutes until
                    // arrival.
                    timetableViewHolder.txtMinute.setText(AppUtil.formatTime(prediction.getArrival_time()));
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Each view type maps to one layout, and Realtime and Scheduled share list_prediction. Any
     * other value returns null, so every layout code an item can carry must be one of these six
     * cases.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case Prediction.Realtime:
            case Prediction.Scheduled:
                // attachToRoot false lets RecyclerView attach the row itself while the row still
                // takes parent's layout params.
                return new PredictionViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_prediction, parent, false));
            case Prediction.Disabled:
                return new DisabledViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_prediction_disabled, parent, false));

            case Prediction.Timetable:
                return new TimetableViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_prediction_timetable, parent, false));
            case Prediction.Blank:
                return new BaseViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_prediction_blank, parent, false));
            case Prediction.Timetable_Header:
                return new BaseViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_prediction_timetable_header, parent, false));
            default:
                return null;
        }
    }

    /**
     * For appendPredictions to work afterwards, the new list must be mutable and end with a Blank
     * footer.
     */
    public void setPredictions(List<Prediction> predictions) {
        this.predictions = predictions;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return predictions.size();
    }

    /**
     * The item's layout code doubles as the view type, which ties each position to a holder class.
     */
    @Override
    public int getItemViewType(int position) {
        return predictions.get(position).getLayout();
    }

    public interface ItemClickListener {
        void onItemClick(Prediction prediction, View shareView);
    }

    /**
     * Used directly for Blank and timetable-header rows; the subclasses add bound views.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * A null view means the whole row. Each call replaces the view's earlier listener, so
         * rebinding a recycled holder sends clicks for the new prediction. listener must be
         * non-null by the time a click happens.
         */
        public void setClickListener(View view, final Prediction prediction, final ItemClickListener listener) {
            if (view == null) {
                view = itemView;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(prediction, v);
                }
            });
        }
    }

    public static class PredictionViewHolder extends BaseViewHolder {
        @BindView(R.id.txtRoute)
        public AutofitTextView txtRoute;
        @BindView(R.id.txtRouteSubway)
        public AutofitTextView txtRouteSubway;
        @BindView(R.id.txtTowards)
        public TextView txtTowards;
        @BindView(R.id.txtMinute)
        public TextView txtMinute;
        @BindView(R.id.txtMinuteStatic)
        public TextView txtMinuteStatic;
        @BindView(R.id.txtMinutes)
        public TextView txtMinutes;
        @BindView(R.id.imgRealtime)
        public ImageView imgRealtime;
        @BindView(R.id.btnShowLocation)
        public Button btnShowLocation;
        @BindView(R.id.imgAlert)
        public View imgAlert;

        /**
         * ButterKnife.bind fills the annotated fields through the matching _ViewBinding class, so
         * view lookups happen once per holder, not on every bind.
         */
        public PredictionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class DisabledViewHolder extends BaseViewHolder {
        @BindView(R.id.txtRoute)
        public TextView txtRoute;

        public DisabledViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class TimetableViewHolder extends BaseViewHolder {
        @BindView(R.id.txtRouteSubway)
        public AutofitTextView txtRouteSubway;
        @BindView(R.id.txtRoute)
        public TextView txtRoute;
        @BindView(R.id.txtTowards)
        public TextView txtTowards;
        @BindView(R.id.txtMinute)
        public TextView txtMinute;

        public TimetableViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
