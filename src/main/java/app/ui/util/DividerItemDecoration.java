/*
 * Draws a list divider drawable between RecyclerView items placed by a LinearLayoutManager. The
 * constructor reads the theme's listDivider drawable. getItemOffsets then reserves a gap before
 * each item, as tall as the divider for vertical lists or as wide for horizontal ones. onDraw
 * paints the divider into that gap for every attached child. The orientation is read from the
 * layout manager the first time it is needed and cached in a field that both callbacks share. Item
 * 0, and the slot after the last item, get a divider only when showFirstDivider or showLastDivider
 * is set.
 */
package app.ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Null when the theme defines no listDivider; both callbacks then add no offset and draw
     * nothing.
     */
    private final Drawable divider;
    private boolean showFirstDivider = false;
    private boolean showLastDivider = false;
    /**
     * Cached LinearLayoutManager orientation, -1 until first read; once filled it is kept for the
     * life of this decoration.
     */
    int orientation= -1;

    /**
     * Default divider will be used
     */
    public DividerItemDecoration(Context context, AttributeSet attrs) {
        // Only one attribute is requested, so its drawable sits at index 0; recycle must come
        // after the read because it releases the TypedArray.
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.listDivider});
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }
    /**
     * Throws for any other layout manager, including none, because offsets and divider bounds
     * depend on a single linear axis.
     */
    private int getOrientation(RecyclerView parent){
        if(orientation == -1){
            if(!(parent.getLayoutManager() instanceof LinearLayoutManager)){
                throw new IllegalStateException(
                        "DividerItemDecoration can only be used with a LinearLayoutManager."
                );
            }

            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            orientation = layoutManager.getOrientation();
        }
        return orientation;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if(divider == null){ return; }

        // NO_POSITION comes back for views that have no adapter position, such as ones being
        // removed; those views get no offset.
        int position = parent.getChildAdapterPosition(view);

        if(position == RecyclerView.NO_POSITION || (!showFirstDivider && position == 0)){
            return;
        }
        // Called only to fill the cached field, which the branch below reads directly.
        if(orientation == -1){
            getOrientation(parent);
        }

        // Vertical lists reserve space above each item. Example: a 2px-high divider sets
        // outRect.top to 2 for every item from position 1 onward.
        if(orientation == LinearLayoutManager.VERTICAL){
            outRect.top = divider.getIntrinsicHeight();
            // The last adapter item (position itemCount - 1) also gets an equal gap below it,
            // which onDraw fills with the trailing divider.
            if(showLastDivider && position == state.getItemCount() - 1){
                outRect.bottom = outRect.top;
            }
        }else{
            outRect.left = divider.getIntrinsicWidth();
            if(showLastDivider && position == state.getItemCount() - 1){
                outRect.right = outRect.left;
            }
        }
    }

    // Draws a divider before each child (and optionally after the last one).
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if(divider == null){
            super.onDraw(c, parent, state);
            return;
        }

        // A local copy lets getOrientation fill the cached field on the first draw without a
        // second lookup.
        int orientation = this.orientation;
        if(this.orientation == -1) {
            orientation = getOrientation(parent);
        }

        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;
        int size;
        int childCount = parent.getChildCount();

        // The cross-axis extent is the same for every divider: inside the parent's left and right
        // padding for vertical lists, and inside its top and bottom padding for horizontal ones.
        if(orientation == LinearLayoutManager.VERTICAL){
            size = divider.getIntrinsicHeight();
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
        }else{ //horizontal
            size = divider.getIntrinsicWidth();
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
        }

        // Adapter item 0 gets a divider only when showFirstDivider is set, matching the zero top
        // or left offset left for position 0 in getItemOffsets.
        for(int i = 0; i < childCount; i+=1){
            View child = parent.getChildAt(i);
            if(!showFirstDivider && parent.getChildAdapterPosition(child) == 0){
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams ) child.getLayoutParams();

            if(orientation == LinearLayoutManager.VERTICAL){
                // The divider sits just above the child's top margin. Example: child top 100,
                // topMargin 4 and size 2 give top 94 and bottom 96, exactly the 2px gap that
                // getItemOffsets reserved.
                top = child.getTop() - params.topMargin - size;
                bottom = top + size;
            }else{ //horizontal
                left = child.getLeft() - params.leftMargin - size;
                right = left + size;
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

        // The child at index childCount - 1 is the last attached view, which is the last adapter
        // item only when the end of the list is on screen, hence the position check.
        if(showLastDivider && childCount > 0){
            View child = parent.getChildAt(childCount - 1);
            if(parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams ) child.getLayoutParams();

                if (orientation == LinearLayoutManager.VERTICAL) {
                    // Placed below the bottom margin, in the extra bottom offset that
                    // getItemOffsets reserved for the last item.
                    top = child.getBottom() + params.bottomMargin;
                    bottom = top + size;
                } else { //horizontal
                    left = child.getRight() + params.rightMargin;
                    right = left + size;
                }
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
