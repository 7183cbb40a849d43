/*
 * Binds rows of PredictionAdapter and TransitListAdapter directly through createViewHolder and
 * bindViewHolder, reusing one holder for two positions the way RecyclerView recycles rows. A
 * holder bound first to one item and then to another must show the second item's state, so a view
 * that the first binding hid cannot stay hidden. A message model bound through its view type shows
 * its text as a header.
 */
package app.transit.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavio.myttc.R;
import com.mellavio.transitprediction.Database.Model.CommonModel;
import com.mellavio.transitprediction.Model.Prediction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Rows of the prediction and saved-item lists, bound as RecyclerView binds and recycles them. */
@RunWith(RobolectricTestRunner.class)
public class ListRowsTest {
    /**
     * The parent is themed with AppTheme so the inflated row layouts can resolve their themed
     * attributes.
     */
    private final ViewGroup parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    /**
     * A prediction on branch 501 with minutes 4 and 12 and two vehicles; layout selects the view
     * type, trackable decides the track button and towards the direction text.
     */
    private static Prediction prediction(int layout, boolean trackable, String towards) {
        List<Integer> minutes = new ArrayList<>(List.of(4, 12));
        Prediction p = new Prediction("501", "East", "501-Harbourfront", "501", minutes, new ArrayList<>(List.of("4401", "4402")),
                new ArrayList<>(List.of("t1", "t2")));
        p.setLayout(layout);
        p.setCanTrackBuses(trackable);
        p.setFancyTowards(towards);
        p.setRoute_color("DA291C");
        p.setRoute_text_color("FFFFFF");
        return p;
    }

    @Test
    public void aRecycledPredictionRowShowsWhatItsNewPredictionHas() {
        PredictionAdapter adapter = new PredictionAdapter(List.of(prediction(0, false, "East"), prediction(0, true, "East")),
                null, parent.getContext());
        PredictionAdapter.BasePredictionViewHolder row = adapter.createViewHolder(parent, 0);
        // The untrackable prediction leaves the track button INVISIBLE; rebinding the same holder
        // to the trackable one must make it VISIBLE again.
        adapter.bindViewHolder(row, 0);
        assertEquals(View.INVISIBLE, row.itemView.findViewById(R.id.trackButton).getVisibility());
        adapter.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.trackButton).getVisibility());

        // Layout 7 rows: the first has empty towards text and the second has text, so binding them
        // in that order checks that the towards view is shown again with the new text.
        adapter = new PredictionAdapter(List.of(prediction(7, false, ""), prediction(7, false, "to Eastgate Loop")), null, parent.getContext());
        PredictionAdapter.BasePredictionViewHolder detail = adapter.createViewHolder(parent, 7);
        adapter.bindViewHolder(detail, 0);
        adapter.bindViewHolder(detail, 1);
        TextView towards = detail.itemView.findViewById(R.id.towardsText);
        assertEquals(View.VISIBLE, towards.getVisibility());
        assertEquals("to Eastgate Loop", towards.getText().toString());
    }

    @Test
    public void aMessageRowIsAHeader() {
        // A CommonModel made from a message and type 13, bound through a holder created for type
        // 13, shows the message in headerText.
        TransitListAdapter adapter = new TransitListAdapter(new ArrayList<>(List.of(new CommonModel("Service resumes at 6 a.m.", 13))),
                null, parent.getContext());
        RecyclerView.ViewHolder row = adapter.createViewHolder(parent, 13);
        adapter.bindViewHolder(row, 0);
        assertEquals("Service resumes at 6 a.m.", ((TextView) row.itemView.findViewById(R.id.headerText)).getText().toString());
    }
}
