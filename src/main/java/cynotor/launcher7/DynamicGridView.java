/*
 * Extends GridView so that, once startEditMode marks a tile, touches go to the adapter instead of
 * scrolling or clicking: each move onto a different tile reorders through
 * DynamicGridAdapterInterface and then updates the held position. The drag listener hears the
 * start and each move, and the drop listener hears the finger lift or the gesture cancel. Lifting
 * does not leave edit mode; only stopEditMode does.
 */
package cynotor.launcher7;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * GridView with an edit mode: startEditMode picks up a tile, moving the finger over other tiles
 * moves it there through the adapter, and lifting the finger drops it.
 */
public class DynamicGridView extends GridView {

    public interface OnDropListener {
        void onActionDrop();
    }

    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(int oldPosition, int newPosition);
    }

    private OnDropListener dropListener;
    private OnDragListener dragListener;
    private boolean editMode = false;
    /* Position of the picked tile while in edit mode */
    private int dragPosition = INVALID_POSITION;

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDropListener(OnDropListener listener) {
        dropListener = listener;
    }

    public void setOnDragListener(OnDragListener listener) {
        dragListener = listener;
    }

    public void startEditMode(int position) {
        editMode = true;
        dragPosition = position;
        if (dragListener != null) {
            dragListener.onDragStarted(position);
        }
    }

    public void stopEditMode() {
        editMode = false;
        dragPosition = INVALID_POSITION;
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editMode) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) event.getX(), (int) event.getY());
                // Any adapter set on this view must implement DynamicGridAdapterInterface, or the
                // first move in edit mode throws ClassCastException.
                DynamicGridAdapterInterface adapter = (DynamicGridAdapterInterface) getAdapter();
                // Skips points between tiles, the tile already held and tiles the adapter refuses;
                // dragging from 0 onto 2 calls reorderItems(0, 2) once, then nothing until the
                // finger reaches another tile.
                if (position != INVALID_POSITION && position != dragPosition && adapter.canReorder(position)) {
                    adapter.reorderItems(dragPosition, position);
                    if (dragListener != null) {
                        dragListener.onDragPositionsChanged(dragPosition, position);
                    }
                    // Updated after the listener call, so the listener gets both the old and the
                    // new position; the held tile now sits at the new index.
                    dragPosition = position;
                }
                break;
            // Both endings only notify; editMode and dragPosition stay set.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dropListener != null) {
                    dropListener.onActionDrop();
                }
                break;
        }
        // In edit mode every event is consumed, so GridView's own scrolling, clicks and long
        // presses never run.
        return true;
    }
}
