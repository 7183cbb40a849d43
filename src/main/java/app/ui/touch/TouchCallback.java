package app.ui.touch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.transit.adapter.TransitListAdapter;
import app.transit.highlight.Highlightable;

import com.mellavio.transitprediction.Database.Model.CommonModel;

/**
 * Drag to reorder in a TransitListAdapter: rows move one place at a time while dragged, the
 * dragged row is highlighted, and when it is dropped the adapter reports the new order for the
 * dropped row's type.
 */
public class TouchCallback extends ItemTouchHelper.Callback {
    private final TransitListAdapter adapter;

    public TouchCallback(TransitListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return adapter.draggable;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
        // Only rows that can be highlighted (saved stops and routes) can be dragged.
        int drag = holder instanceof Highlightable ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from,
                          @NonNull RecyclerView.ViewHolder to) {
        // Rows move only among rows of the same type, so stops stay with stops.
        if (from.getItemViewType() != to.getItemViewType())
            return false;
        return adapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && holder instanceof Highlightable)
            ((Highlightable) holder).highlight();
        super.onSelectedChanged(holder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
        super.clearView(recyclerView, holder);
        if (holder instanceof Highlightable)
            ((Highlightable) holder).clearHighlight();
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION)
            adapter.notifyItemSelected(((CommonModel) adapter.getItems().get(position)).getType());
    }
}
