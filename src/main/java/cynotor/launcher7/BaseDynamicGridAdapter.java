/*
 * Backs a reorderable grid with two lists kept index for index, titles and icons, where the count
 * and items come from the titles and subclasses must supply getView. DynamicGridView asks
 * canReorder and then calls reorderItems while a tile is dragged, and the column count is only
 * handed back as given.
 */
package cynotor.launcher7;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Grid adapter over the given lists of titles and icons, which it reorders in place, so whoever
 * holds the lists sees the new order.
 */
public abstract class BaseDynamicGridAdapter extends BaseAdapter implements DynamicGridAdapterInterface {

    private final Context context;
    private final List<String> items;
    private final List<Drawable> icons;
    private final int columnCount;

    protected BaseDynamicGridAdapter(Context context, List<String> items, List<Drawable> icons, int columnCount) {
        this.context = context;
        this.items = items;
        this.icons = icons;
        this.columnCount = columnCount;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a tile's id changes whenever it moves.
        return position;
    }

    @Override
    public boolean canReorder(int position) {
        return true;
    }

    /* Moves the title and its icon together, then refreshes the grid */
    @Override
    public void reorderItems(int originalPosition, int newPosition) {
        // remove shifts later entries down before add runs, so moving 0 to 2 in [A,B,C,D] gives
        // [B,C,A,D]; both lists must hold the same number of entries, or the icon move throws
        // after the title has already moved.
        items.add(newPosition, items.remove(originalPosition));
        icons.add(newPosition, icons.remove(originalPosition));
        notifyDataSetChanged();
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }
}
