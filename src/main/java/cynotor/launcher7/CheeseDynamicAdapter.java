/*
 * Fills each grid cell with an app label and icon, taken by position from the lists given to the
 * constructor, and reuses inflated cells through a holder kept in the view's tag. The holder first
 * shows the icon it is given. It then swaps in a bundled drawable when the label equals one of
 * twelve fixed names, ignoring case. Last, it restores the icon stored by its passviewtoadapter
 * when the label matches that stored name.
 */
package cynotor.launcher7;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CheeseDynamicAdapter extends BaseDynamicGridAdapter {

    /**
     * Same list the superclass receives; getView reads it by the item's position, so it must hold
     * an icon for every item.
     */
    List<Drawable> icons1 = new ArrayList<>();

    public CheeseDynamicAdapter(MainActivity context, List<String> items, List<Drawable> icons, int columnCount) {
        super(context, items, icons, columnCount);
        icons1 = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheeseViewHolder holder;
        // A view is inflated only when none is offered for reuse; a reused view already carries
        // its holder in the tag, so the two findViewById lookups run once per inflated view.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_grid, null);
            holder = new CheeseViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CheeseViewHolder) convertView.getTag();
        }
        holder.build(getItem(position).toString(), icons1.get(position));

        return convertView;
    }

    public class CheeseViewHolder implements Communicator {
        /**
         * Until passviewtoadapter runs this is null, and equalsIgnoreCase(null) returns false, so
         * build adds no override.
         */
        String appname1;
        Drawable appicon1;

        @Override
        public void OpenApp(String appName) {            
        }

        @Override
        public void PassView(String appname, Drawable appicon) {
        }

        @Override
        public void animate(float pX, float pY) {
        }

        @Override
        public void setTag(String thetag) {
        }

        /**
         * The pair stays on this holder, and so on its reused view, across later build calls; only
         * a title equal to the stored name picks up the stored icon.
         */
        @Override
        public void passviewtoadapter(String appname, Drawable appicon) {
            appname1 = appname;
            appicon1 = appicon;
        }

        public TextView titleText;
        public ImageView image;

        private CheeseViewHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.item_title);
            image = (ImageView) view.findViewById(R.id.item_img);
        }

        void build(String title, Drawable icon) {
            titleText.setText(title);
            image.setImageDrawable(icon);

            // Each check is independent and runs after the passed icon is set, so a match replaces
            // it; e.g. title "Play Store" matches "play store" and shows R.drawable.store.
            if (title.toString().equalsIgnoreCase("calendar")) {
                image.setImageResource(R.drawable.calendar);
            }

            if (title.toString().equalsIgnoreCase("calculator")) {
                image.setImageResource(R.drawable.calculator);
            }

            if (title.toString().equalsIgnoreCase("clock")) {
                image.setImageResource(R.drawable.clock);
            }

            if (title.toString().equalsIgnoreCase("camera")) {
                image.setImageResource(R.drawable.camera);
            }

            if (title.toString().equalsIgnoreCase("gallery")) {
                image.setImageResource(R.drawable.gallery);
            }

            if (title.toString().equalsIgnoreCase("people")) {
                image.setImageResource(R.drawable.people);
            }

            if (title.toString().equalsIgnoreCase("files")) {
                image.setImageResource(R.drawable.files);
            }

            if (title.toString().equalsIgnoreCase("tasks")) {
                image.setImageResource(R.drawable.tasks);
            }

            if (title.toString().equalsIgnoreCase("play store")) {
                image.setImageResource(R.drawable.store);
            }

            if (title.toString().equalsIgnoreCase("music")) {
                image.setImageResource(R.drawable.music);
            }

            if (title.toString().equalsIgnoreCase("settings")) {
                image.setImageResource(R.drawable.settings);
            }

            if (title.toString().equalsIgnoreCase("7 launcher")) {
                image.setImageResource(R.drawable.launchersettings);
            }

            // The app passed in via passviewtoadapter keeps its own icon.
            if(title.toString().equalsIgnoreCase(appname1)){
                image.setImageDrawable(appicon1);
            }

        }
    }
}
