/*
 * Shows a grid of twelve built-in shortcuts plus any pinned entries, lets the user reorder them by
 * dragging, and opens an app or system screen when an entry is tapped. onActivityCreated fills two
 * parallel lists, appnames and icons, wraps them in a CheeseDynamicAdapter on the DynamicGridView,
 * and wires the drag, drop, long-click and click listeners. A long press starts edit mode and a
 * drop ends it. Taps are dispatched by the item's text, either to a platform Intent or to the host
 * activity through Communicator.OpenApp. adddata appends to both lists and rebuilds the adapter,
 * and onResume shows or hides a banner from a stored preference.
 */
package cynotor.launcher7;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.animoto.android.views.DraggableGridView;
import com.startapp.android.publish.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class FragmentD extends Fragment {

    DraggableGridView dgv;
    Communicator comm;
    /**
     * Uses MainActivity's class name, so this fragment's log lines appear under the activity's
     * tag.
     */
    private static final String TAG = MainActivity.class.getName();
    private DynamicGridView gridView;
    ImageView im1, im2, im3, im4;
    /**
     * appnames and icons are parallel: entry i of one matches entry i of the other, so every add
     * must go to both lists together.
     */
    List<String> appnames;
    CheeseDynamicAdapter cheeseAdapter;
    List<Drawable> icons;
    float scale;
    String FRAGMENTD_TAG;
    int dx, dy;
    Banner mybanner;
    boolean startDrag = false;

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_d, container, false);
        // getTag returns the tag this fragment was added with, or null if it was added without
        // one; that value is handed to the activity below.
        FRAGMENTD_TAG = getTag();
        return view;
    }

    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Both lists are rebuilt from scratch each time this runs, so a recreated fragment starts
        // from the twelve built-ins again.
        appnames = new ArrayList<String>();
        icons = new ArrayList<Drawable>();
        appnames.add("Calendar");
        icons.add(getResources().getDrawable(R.drawable.calendar));
        appnames.add("Calculator");
        icons.add(getResources().getDrawable(R.drawable.calculator));
        appnames.add("Clock");
        icons.add(getResources().getDrawable(R.drawable.clock));
        appnames.add("Camera");
        icons.add(getResources().getDrawable(R.drawable.camera));
        appnames.add("Gallery");
        icons.add(getResources().getDrawable(R.drawable.gallery));
        appnames.add("People");
        icons.add(getResources().getDrawable(R.drawable.people));
        appnames.add("Files");
        icons.add(getResources().getDrawable(R.drawable.files));
        appnames.add("Tasks");
        icons.add(getResources().getDrawable(R.drawable.tasks));
        appnames.add("Play Store");
        icons.add(getResources().getDrawable(R.drawable.store));
        appnames.add("Music");
        icons.add(getResources().getDrawable(R.drawable.music));
        appnames.add("Settings");
        icons.add(getResources().getDrawable(R.drawable.settings));
        appnames.add("7 Launcher");
        icons.add(getResources().getDrawable(R.drawable.launchersettings));
        // The banner is found through the activity's view tree and is used later by onResume.
        mybanner = (Banner) getActivity().findViewById(R.id.startAppBanner2);


        gridView = (DynamicGridView) getActivity().findViewById(R.id.dynamic_grid);
        // The same two list objects are passed in, and adddata relies on those fields to extend
        // the grid later.
        cheeseAdapter = new CheeseDynamicAdapter((MainActivity) getActivity(), appnames, icons, 4);
        gridView.setAdapter(cheeseAdapter);
        scale = getResources().getDisplayMetrics().density;
        comm = (Communicator) getActivity();
        // Passes this fragment's tag to the activity, which is handled by its Communicator
        // implementation.
        comm.setTag(FRAGMENTD_TAG);

        gridView.setOnDropListener(new DynamicGridView.OnDropListener() {
            @Override
            public void onActionDrop() {
                gridView.stopEditMode();
            }
        });

        gridView.setOnDragListener(new DynamicGridView.OnDragListener() {
            @Override
            public void onDragStarted(int position) {
                Log.d(TAG, "drag started at position " + position);
            }

            @Override
            public void onDragPositionsChanged(int oldPosition, int newPosition) {
                Log.d(TAG, String.format("drag item position changed from %d to %d", oldPosition, newPosition));
            }
        });

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {


                // Only positions 0 to 11 enter edit mode, matching the twelve entries added above;
                // entries pinned through adddata sit at position 12 and beyond, so a long press on
                // them does nothing.
                if(position<12)
                    gridView.startEditMode(position);

                // Returning true consumes the long press even when edit mode was not started, so
                // no item click follows it.
                return true;
            }
        });


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {


                // Dispatch compares the adapter item's toString case-insensitively with each
                // built-in name, so it depends on that toString returning the entry's display
                // name.
                if (parent.getAdapter().getItem(position).toString().equalsIgnoreCase("calendar")) {
                    Intent intent = new Intent(Intent.ACTION_EDIT);
                    intent.setType("vnd.android.cursor.item/event");
                    startActivity(intent);
                } else if (parent.getAdapter().getItem(position).toString().equalsIgnoreCase("calculator")) {
                    comm.OpenApp("calculator");
                } else if (parent.getAdapter().getItem(position).toString().equalsIgnoreCase("clock")) {
                    comm.OpenApp("clock");
                } else if (parent.getAdapter().getItem(position).toString().equalsIgnoreCase("camera")) {
                    comm.OpenApp("camera");
                } else if (parent.getAdapter().getItem(position).toString().equalsIgnoreCase("gallery")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("content://media/internal/images/media"));
                    startActivity(intent);
                } else if (parent.getAdapter().getItem(position).toString().equalsIgnoreCase("people")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    // Opened for a result with request code 1; the settings screen below uses code
                    // 0.
                    startActivityForResult(intent, 1);
                } else if (parent.getAdapter().getItem(position).toString().equalsIgnoreCase("files")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setType("file/*");
                    startActivity(intent);
                } else if (parent.getAdapter().getItem(position).toString().equalsIgnoreCase("tasks")) {
                    comm.OpenApp("tasks");
                } else if (parent.getAdapter().getItem(position).toString().equalsIgnoreCase("play store")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens the store page for this launcher's own package id.
                    intent.setData(Uri.parse("market://details?id=cynotor.launcher7"));
                    startActivity(intent);
                } else if (parent.getAdapter().getItem(position).toString().equalsIgnoreCase("music")) {
                    Intent intent = new Intent(MediaStore.INTENT_ACTION_MUSIC_PLAYER);
                    startActivity(intent);
                } else if (parent.getAdapter().getItem(position).toString().equalsIgnoreCase("settings")) {
                    Intent ia = new Intent(android.provider.Settings.ACTION_SETTINGS);
                    startActivityForResult(ia, 0);
                } else if(parent.getAdapter().getItem(position).toString().equalsIgnoreCase("7 launcher")) {
                    Intent i = new Intent(getActivity(), cynotor.launcher7.Settings.class);
                    startActivity(i);
                }else {
                    // Any other name, such as a pinned "Maps", is lowercased to "maps" and handed
                    // to the activity to open.
                    comm.OpenApp((parent.getAdapter().getItem(position).toString()).toLowerCase());
                }
            }
        });

    }

    /**
     * Fragment has no back-press callback of its own; MainActivity.onBackPressed calls this.
     * Outside edit mode it does nothing.
     */
    public void onBackPressed() {
        if (gridView.isEditMode()) {
            gridView.stopEditMode();
        }
    }

    /**
     * Must run after onActivityCreated, since appnames, icons and gridView are null before it;
     * duplicate names are allowed. Building a new adapter from the full lists redraws the whole
     * grid with the new entry last.
     */
    public void adddata(String appname, Drawable appicon) {
        appnames.add(appname);
        icons.add(appicon);

        cheeseAdapter = new CheeseDynamicAdapter((MainActivity) getActivity(), appnames, icons, 4);

        gridView.setAdapter(cheeseAdapter);

        Toast.makeText(getActivity(), "App is Pinned!", Toast.LENGTH_SHORT).show();

    }

    public void onResume() {

        super.onResume();
        int ads;
        SharedPreferences prefs;
        // A missing "Ads" value defaults to 1, so the banner shows until another value is stored,
        // and any stored value other than 1 hides it.
        prefs = getActivity().getApplicationContext().getSharedPreferences("Ads", Context.MODE_PRIVATE);
        ads = prefs.getInt("Ads",1);
        if (ads == 1) {
            mybanner.showBanner();
        } else mybanner.hideBanner();
    }


}
