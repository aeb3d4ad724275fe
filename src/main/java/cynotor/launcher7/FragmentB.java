/*
 * Shows twelve fixed image buttons that each open a system screen or an app. A touch down tints
 * the touched button gray. onClick tints it, sends a fixed point to the host's animate and
 * schedules the real open 300 ms later on a shared Timer, either as a direct Intent or by name
 * through the host's OpenApp. clearcolor removes every tint on onResume and on any touch move or
 * hover. onActivityCreated must have run before any handler, as it fills the button fields, and
 * the host activity must implement Communicator.
 */
package cynotor.launcher7;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

public class FragmentB extends Fragment implements View.OnClickListener, View.OnTouchListener {
    RelativeLayout mainLayout;
    ImageButton calculator;
    ImageButton calendar;
    ImageButton clock;
    ImageButton camera;
    ImageButton gallery;
    ImageButton people;
    ImageButton files;
    ImageButton tasks;
    ImageButton store;
    ImageButton music;
    ImageButton settings;
    ImageButton launchersettings;
    Communicator comm;
    RelativeLayout fragmentb_layout;
    /**
     * Private and never reassigned in this class, so it stays true and the ACTION_UP branch in
     * onTouch never clears tints; moves and onResume do instead.
     */
    private boolean disableaction = true; // For touching resets colors.
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager adds the returned view to
        // container.
        View view = inflater.inflate(R.layout.fragment_b,container,false);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Ids are looked up in the activity's whole view hierarchy, so each must be there by now;
        // a missing one gives null and the listener calls below throw NullPointerException.
        mainLayout = (RelativeLayout) getActivity().findViewById(R.id.mainLayout);

        calendar = (ImageButton) getActivity().findViewById(R.id.calendar);
        calculator = (ImageButton) getActivity().findViewById(R.id.calculator);
        clock = (ImageButton) getActivity().findViewById(R.id.clock);
        camera = (ImageButton) getActivity().findViewById(R.id.camera);
        gallery = (ImageButton) getActivity().findViewById(R.id.gallery);
        people = (ImageButton) getActivity().findViewById(R.id.people);
        files = (ImageButton) getActivity().findViewById(R.id.files);
        tasks = (ImageButton) getActivity().findViewById(R.id.tasks);
        store = (ImageButton) getActivity().findViewById(R.id.store);
        music = (ImageButton) getActivity().findViewById(R.id.music);
        settings = (ImageButton) getActivity().findViewById(R.id.settings);
        launchersettings = (ImageButton) getActivity().findViewById(R.id.launchersettings);
        comm = (Communicator) getActivity();
        fragmentb_layout = (RelativeLayout) getActivity().findViewById(R.id.fragmentb_layout);

        // All twelve buttons share this fragment as click and touch listener; both handlers tell
        // them apart by view id.
        calendar.setOnClickListener(this);
        calculator.setOnClickListener(this);
        clock.setOnClickListener(this);
        camera.setOnClickListener(this);
        gallery.setOnClickListener(this);
        people.setOnClickListener(this);
        files.setOnClickListener(this);
        tasks.setOnClickListener(this);
        store.setOnClickListener(this);
        music.setOnClickListener(this);
        settings.setOnClickListener(this);
        launchersettings.setOnClickListener(this);

        calendar.setOnTouchListener(this);
        calculator.setOnTouchListener(this);
        clock.setOnTouchListener(this);
        camera.setOnTouchListener(this);
        gallery.setOnTouchListener(this);
        people.setOnTouchListener(this);
        files.setOnTouchListener(this);
        tasks.setOnTouchListener(this);
        store.setOnTouchListener(this);
        music.setOnTouchListener(this);
        settings.setOnTouchListener(this);
        launchersettings.setOnTouchListener(this);
    }

    /**
     * Last point sent to animate. x is one of 0.1, 0.35, 0.65, 0.9 and y one of 0.0, 0.15, 0.3,
     * giving twelve distinct pairs, one per button; e.g. music sends (0.35, 0.3).
     */
    float pX;
    float pY;
    /**
     * Runs each click's delayed open on the Timer's own thread, not the UI thread. Cancelled in
     * onDestroy, so no open is left pending once the fragment is gone.
     */
    private final Timer mTimer = new Timer();
    @Override
    public void onClick(View v) {
        // Every case follows the same order: tint the button, set pX and pY, call animate at once
        // on the UI thread, then schedule the open with a 300 ms delay so it follows the
        // animation's start.
        switch(v.getId()){
            case R.id.calendar:{
                // Alpha 180 gray with MULTIPLY darkens the icon; onTouch applies the same filter
                // on touch down, so the tint stays through the click.
                calendar.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.1f;
                pY = 0.0f;
                comm.animate(pX, pY);
                // A TimerTask can be scheduled only once, so each click builds a new one; tasks
                // run one after another on the single Timer thread, so two quick clicks open in
                // turn.
                mTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        Intent intent = new Intent(Intent.ACTION_EDIT);
                        // ACTION_EDIT with the calendar event item type asks for an event editor.
                        intent.setType("vnd.android.cursor.item/event");
                        // The fragment must still be attached when this runs 300 ms later;
                        // Fragment.startActivity throws IllegalStateException if it is not.
                        startActivity(intent);
                    }
                }, 300);
                break;
            }
            case R.id.calculator:{
                calculator.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.35f;
                pY = 0.0f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        // Only the name goes to the host; which app opens depends on its OpenApp,
                        // called here from the Timer thread.
                        comm.OpenApp("calculator");
                    }
                }, 300);
                break;
            }
            case R.id.clock:{
                clock.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.65f;
                pY = 0.0f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        comm.OpenApp("clock");
                    }
                }, 300);
                break;
            }
            case R.id.camera:{
                camera.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.9f;
                pY = 0.0f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        comm.OpenApp("camera");
                    }
                }, 300);
                break;
            }
            case R.id.gallery:{
                gallery.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.1f;
                pY = 0.15f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        // Views the media store's internal image collection, not the external one.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("content://media/internal/images/media"));
                        startActivity(intent);
                    }
                }, 300);
                break;
            }
            case R.id.people:{
                people.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.35f;
                pY = 0.15f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        // Request code 1; this class overrides no onActivityResult, so the picked
                        // contact is not read here.
                        startActivityForResult(intent, 1);
                    }
                }, 300);
                break;
            }
            case R.id.files:{
                files.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.65f;
                pY = 0.15f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setType("file/*");
                        startActivity(intent);
                    }
                }, 300);
                break;
            }
            case R.id.tasks:{
                tasks.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.9f;
                pY = 0.15f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        comm.OpenApp("tasks");
                    }
                }, 300);
                break;
            }
            case R.id.store:{
                store.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.1f;
                pY = 0.3f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The id in this market link equals this code's package name.
                        intent.setData(Uri.parse("market://details?id=cynotor.launcher7"));
                        startActivity(intent);
                    }
                }, 300);
                break;
            }
            case R.id.music:{
                music.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.35f;
                pY = 0.3f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        Intent intent = new Intent(MediaStore.INTENT_ACTION_MUSIC_PLAYER);
                        startActivity(intent);
                    }
                }, 300);
                break;
            }
            case R.id.settings:{
                settings.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.65f;
                pY = 0.3f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        // Request code 0; the result is not read in this class either.
                        startActivityForResult(new Intent(android.provider.Settings.ACTION_SETTINGS), 0);
                    }
                }, 300);
                break;
            }
            case R.id.launchersettings:{
                launchersettings.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.9f;
                pY = 0.3f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        // Settings resolves to a class in this package: android.provider.Settings
                        // is not imported, only written out in full above.
                        Intent settings = new Intent(getActivity(), Settings.class);
                        startActivity(settings);
                    }
                }, 300);
                break;
            }
        }
    }

    /**
     * A touch listener is called before the button's own touch handling, for every event of the
     * gesture.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Touch down tints only the touched button, ahead of any click.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            switch(v.getId()){
                case R.id.calendar:{
                    calendar.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                }
                case R.id.calculator:{
                    calculator.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                }
                case R.id.clock:{
                    clock.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                }
                case R.id.camera:{
                    camera.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                }
                case R.id.gallery:{
                    gallery.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                }
                case R.id.people:{
                    people.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                }
                case R.id.files:{
                    files.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                }
                case R.id.tasks:{
                    tasks.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                }
                case R.id.store:{
                    store.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                }
                case R.id.music:{
                    music.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                }
                case R.id.settings:{
                    settings.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                }
                case R.id.launchersettings:{
                    launchersettings.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                }
            }
        }
        // Any move or hover event clears all twelve tints, not just this button's, so a pressed
        // button loses its tint while the finger moves; if the release still counts as a click,
        // onClick tints it again.
        if(event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_HOVER_EXIT || event.getAction() == MotionEvent.ACTION_HOVER_MOVE){
            clearcolor();
        }
        if(event.getAction() == MotionEvent.ACTION_UP && disableaction == false){
            clearcolor();
        }
        // Returning false leaves the event to the button itself, which is what still delivers
        // onClick.
        return false;
    }

    /**
     * Resets every button, whichever was touched, and needs the fields from onActivityCreated to
     * be set, since onResume calls it too.
     */
    public void clearcolor(){
        // Color.alpha(0) is 0, so each button gets setColorFilter(0), a fully transparent SRC_ATOP
        // color that leaves the icon's pixels as drawn while replacing the gray MULTIPLY filter.
        calendar.setColorFilter(Color.alpha(0));
        calculator.setColorFilter(Color.alpha(0));
        clock.setColorFilter(Color.alpha(0));
        camera.setColorFilter(Color.alpha(0));
        gallery.setColorFilter(Color.alpha(0));
        people.setColorFilter(Color.alpha(0));
        files.setColorFilter(Color.alpha(0));
        tasks.setColorFilter(Color.alpha(0));
        store.setColorFilter(Color.alpha(0));
        music.setColorFilter(Color.alpha(0));
        settings.setColorFilter(Color.alpha(0));
        launchersettings.setColorFilter(Color.alpha(0));
    }

    @Override
    public void onResume(){
        super.onResume();
        // The tint set by onClick is still on when the user returns from the opened screen, so it
        // is cleared here.
        clearcolor();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // A cancelled Timer takes no new tasks; schedule would throw IllegalStateException, so
        // onClick must not run after this.
        mTimer.cancel();
    }
}
