/*
 * Shows nine app-shortcut buttons, puts each installed app's own icon on its button, and launches
 * that app shortly after a tap. onActivityCreated binds the buttons and scans the
 * installed-application list once to set icons and decide which buttons get a click listener. It
 * also registers touch handling on all nine buttons. onTouch darkens a button while it is pressed
 * and clears the tint on move or release. onClick reapplies the tint, passes the button's position
 * to the host activity through Communicator.animate, and schedules the package launch on mTimer
 * 300 ms later; onResume clears every tint and onDestroy cancels the timer.
 */
package cynotor.launcher7;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentC extends Fragment implements View.OnTouchListener,View.OnClickListener {

    ImageButton facebook, twitter, vine, viber, instagram, youtube, googleplus, whatsapp, messenger;

    /**
     * While false, onTouch clears the pressed tint on ACTION_UP; with true, a released button
     * keeps its tint.
     */
    boolean disableaction = false;
    /**
     * Position of the most recently clicked button as handed to comm.animate: the x values cycle
     * 0.25, 0.5, 0.75 and the y values step 0.15, 0.35, 0.50, three buttons per y value in the
     * order of the switch in onClick.
     */
    float pX, pY;
    /**
     * Host activity, cast in onActivityCreated; an activity that does not implement Communicator
     * makes that cast throw ClassCastException.
     */
    Communicator comm;
    /**
     * Package manager and installed-app snapshot are taken once per onActivityCreated, so apps
     * installed or removed later change neither icons nor click listeners until that method runs
     * again.
     */
    PackageManager pm;
    List<ApplicationInfo> list;
    /**
     * Each flag turns true when its package is found in the scan; only flagged buttons get the
     * click listener, so an unflagged button still tints on touch but launches nothing.
     */
    private boolean facebookclick, twitterclick, vineclick, viberclick, instagramclick, youtubeclick, googleplusclick,
            whatsappclick, messengerclick;
    /**
     * Runs each click's delayed launch on its own background thread, not the main thread.
     * Cancelled in onDestroy, so no launch runs once the fragment has left its activity.
     */
    private final Timer mTimer = new Timer();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the buttons are looked up later, in
        // onActivityCreated, once this view is part of the activity's tree.
        final View view = inflater.inflate(R.layout.fragment_c, container, false);

        return view;
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        comm = (Communicator) getActivity();
        // Found through the activity rather than through this fragment's view; by
        // onActivityCreated the fragment's view is attached, so these ids resolve.
        facebook = (ImageButton) getActivity().findViewById(R.id.facebook);
        twitter = (ImageButton) getActivity().findViewById(R.id.twitter);
        vine = (ImageButton) getActivity().findViewById(R.id.vine);
        viber = (ImageButton) getActivity().findViewById(R.id.viber);
        instagram = (ImageButton) getActivity().findViewById(R.id.instagram);
        youtube = (ImageButton) getActivity().findViewById(R.id.youtube);
        googleplus = (ImageButton) getActivity().findViewById(R.id.googleplus);
        whatsapp = (ImageButton) getActivity().findViewById(R.id.whatsapp);
        messenger = (ImageButton) getActivity().findViewById(R.id.messenger);


        pm = getActivity().getPackageManager();
        // Flag 0 asks for no extra metadata; only packageName and the icon are read from each
        // entry.
        list = pm.getInstalledApplications(0);
        // Matching uses contains, not equals, so any package name that holds the string also
        // counts. If several packages match, the last one in list order supplies the icon. Only
        // the exact package is launched on click, and a click opens nothing if it has no launch
        // intent.
        for (int n = 0; n < list.size(); ++n) {
            if (list.get(n).packageName.contains("com.facebook.katana")) {
                facebook.setImageDrawable(list.get(n).loadIcon(pm));
                facebookclick = true;
            }
            if (list.get(n).packageName.contains("com.twitter.android")) {
                twitter.setImageDrawable(list.get(n).loadIcon(pm));
                twitterclick = true;
            }
            if (list.get(n).packageName.contains("co.vine.android")) {
                vine.setImageDrawable(list.get(n).loadIcon(pm));
                vineclick = true;
            }
            if (list.get(n).packageName.contains("com.viber.voip")) {
                viber.setImageDrawable(list.get(n).loadIcon(pm));
                viberclick = true;
            }
            if (list.get(n).packageName.contains("com.instagram.android")) {
                instagram.setImageDrawable(list.get(n).loadIcon(pm));
                instagramclick = true;
            }
            if (list.get(n).packageName.contains("com.google.android.youtube")) {
                youtube.setImageDrawable(list.get(n).loadIcon(pm));
                youtubeclick = true;
            }
            if (list.get(n).packageName.contains("com.google.android.apps.plus")) {
                googleplus.setImageDrawable(list.get(n).loadIcon(pm));
                googleplusclick = true;
            }
            if (list.get(n).packageName.contains("com.whatsapp")) {
                whatsapp.setImageDrawable(list.get(n).loadIcon(pm));
                whatsappclick = true;
            }
            if (list.get(n).packageName.contains("com.facebook.orca")) {
                messenger.setImageDrawable(list.get(n).loadIcon(pm));
                messengerclick = true;
            }
        }

        // Every button gets the touch listener regardless of the scan, so pressed feedback appears
        // even when its app is absent.
        facebook.setOnTouchListener(this);
        twitter.setOnTouchListener(this);
        vine.setOnTouchListener(this);
        viber.setOnTouchListener(this);
        instagram.setOnTouchListener(this);
        youtube.setOnTouchListener(this);
        googleplus.setOnTouchListener(this);
        whatsapp.setOnTouchListener(this);
        messenger.setOnTouchListener(this);

        // A button without a click listener never reaches onClick, so the launch code runs only
        // for packages the scan found.
        if (facebookclick)
            facebook.setOnClickListener(this);
        if (twitterclick)
            twitter.setOnClickListener(this);
        if (vineclick)
            vine.setOnClickListener(this);
        if (viberclick)
            viber.setOnClickListener(this);
        if (instagramclick)
            instagram.setOnClickListener(this);
        if (youtubeclick)
            youtube.setOnClickListener(this);
        if (googleplusclick)
            googleplus.setOnClickListener(this);
        if (whatsappclick)
            whatsapp.setOnClickListener(this);
        if (messengerclick)
            messenger.setOnClickListener(this);


    }


    /**
     * Color.alpha(0) evaluates to 0, and the one-argument setColorFilter applies that fully
     * transparent color in SRC_ATOP mode, which leaves every pixel unchanged; the effect is to
     * remove the pressed tint from all nine buttons.
     */
    public void clearcolor() {
        facebook.setColorFilter(Color.alpha(0));
        twitter.setColorFilter(Color.alpha(0));
        vine.setColorFilter(Color.alpha(0));
        viber.setColorFilter(Color.alpha(0));
        instagram.setColorFilter(Color.alpha(0));
        youtube.setColorFilter(Color.alpha(0));
        googleplus.setColorFilter(Color.alpha(0));
        whatsapp.setColorFilter(Color.alpha(0));
        messenger.setColorFilter(Color.alpha(0));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The MULTIPLY filter multiplies alpha by 180/255 and each premultiplied channel by about
        // 106/255 (150 × 180 / 255), so an opaque white pixel ends near 106 per channel at roughly
        // 71% opacity.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // A view whose id matches none of the cases is left untinted.
            switch (v.getId()) {

                case R.id.facebook:
                    facebook.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.twitter:
                    twitter.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.vine:
                    vine.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.viber:
                    viber.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.instagram:
                    instagram.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.youtube:
                    youtube.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.googleplus:
                    googleplus.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.whatsapp:
                    whatsapp.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.messenger:
                    messenger.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
            }

        }

        // Any ACTION_MOVE clears the tint, even a small one that still counts as a tap, so a
        // slightly moving tap can lose its feedback and still fire onClick.
        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_HOVER_EXIT || event.getAction() == MotionEvent.ACTION_HOVER_MOVE)

            clearcolor();

        if (event.getAction() == MotionEvent.ACTION_UP) {

            if (!disableaction) {
                clearcolor();
            }

        }
        // Returning false leaves the event to the button itself, which is what still delivers the
        // click after ACTION_UP; onClick runs after the clear above and reapplies the tint, which
        // stays until onResume clears it.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Each case follows the same order: tint the button, record and report its position, then
        // schedule the launch, so the animation starts before the target app opens.
        switch (v.getId()) {

            case R.id.facebook:
                facebook.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.25f;
                pY = 0.15f;
                comm.animate(pX, pY);
                // The launch intent is resolved inside the task, 300 ms after the click; if the
                // package has no launch intent at that moment, run returns without starting
                // anything.
                mTimer.schedule(new TimerTask() {

                    public void run() {
                        Intent open = pm.getLaunchIntentForPackage("com.facebook.katana");
                        if (open != null)
                            startActivity(open);
                    }
                }, 300);
                break;
            case R.id.twitter:
                twitter.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                // Same row as the first button, middle x value.
                pX = 0.5f;
                pY = 0.15f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {

                    public void run() {
                        Intent open = pm.getLaunchIntentForPackage("com.twitter.android");
                        if (open != null)
                            startActivity(open);
                    }
                }, 300);
                break;
            case R.id.vine:
                vine.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.75f;
                pY = 0.15f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {

                    public void run() {
                        Intent open = pm.getLaunchIntentForPackage("co.vine.android");
                        if (open != null)
                            startActivity(open);
                    }
                }, 300);
                break;
            case R.id.viber:
                viber.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                // Second row: x restarts at 0.25 and y moves to 0.35.
                pX = 0.25f;
                pY = 0.35f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {

                    public void run() {
                        Intent open = pm.getLaunchIntentForPackage("com.viber.voip");
                        if (open != null)
                            startActivity(open);
                    }
                }, 300);
                break;
            case R.id.instagram:
                instagram.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.5f;
                pY = 0.35f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {

                    public void run() {
                        Intent open = pm.getLaunchIntentForPackage("com.instagram.android");
                        if (open != null)
                            startActivity(open);
                    }
                }, 300);
                break;
            case R.id.youtube:
                youtube.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.75f;
                pY = 0.35f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {

                    public void run() {
                        Intent open = pm.getLaunchIntentForPackage("com.google.android.youtube");
                        if (open != null)
                            startActivity(open);
                    }
                }, 300);
                break;
            case R.id.googleplus:
                googleplus.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                // Third row uses y 0.50.
                pX = 0.25f;
                pY = 0.50f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {

                    public void run() {
                        Intent open = pm.getLaunchIntentForPackage("com.google.android.apps.plus");
                        if (open != null)
                            startActivity(open);
                    }
                }, 300);
                break;
            case R.id.whatsapp:
                whatsapp.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.5f;
                pY = 0.5f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {

                    public void run() {
                        Intent open = pm.getLaunchIntentForPackage("com.whatsapp");
                        if (open != null)
                            startActivity(open);
                    }
                }, 300);
                break;
            case R.id.messenger:
                messenger.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.75f;
                pY = 0.5f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {

                    public void run() {
                        Intent open = pm.getLaunchIntentForPackage("com.facebook.orca");
                        if (open != null)
                            startActivity(open);
                    }
                }, 300);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from a launched app resumes this fragment, so the tint that onClick left on
        // the tapped button is removed here.
        clearcolor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After cancel, pending launches never run and the timer thread ends; scheduling on mTimer
        // again would throw IllegalStateException.
        mTimer.cancel();
    }
}
