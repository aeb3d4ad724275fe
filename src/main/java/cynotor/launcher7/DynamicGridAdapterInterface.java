/*
 * Grid adapter contract: reorder permission per position, item moves, and column count.
 */
package cynotor.launcher7;

public interface DynamicGridAdapterInterface {
    public boolean canReorder(int position);

    public void reorderItems(int originalPosition, int newPosition);

    public int getColumnCount();

}
