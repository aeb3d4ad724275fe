/*
 * Lists installed apps and launches the one tapped. onActivityCreated fills parallel label and
 * icon lists for apps that pass its filter and hands them to MyCustomAdapter. A tap stores the
 * lowercased label and calls OpenApp, which scans installed apps again and starts the first with
 * that label and a launch intent. A long press passes the label and icon to the host through the
 * Communicator callbacks. The host activity must implement Communicator and hold a view with id
 * list.
 */
package cynotor.launcher7;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class FragmentA extends Fragment  {
    ListView list;
    Communicator comm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_a,container,false);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        list = (ListView) getActivity().findViewById(R.id.list);
        // Throws ClassCastException if the host activity does not implement Communicator.
        comm = (Communicator) getActivity();

        final List<String> appnames = new ArrayList<String>();
        List<String> oldPackageNames = new ArrayList<String>();
        final List<Drawable> icons =  new ArrayList<Drawable>();

        // Get a list of installed apps.
        PackageManager pm = getActivity().getPackageManager();
        List<ApplicationInfo> apps = pm.getInstalledApplications(0);

        for(int index=0; index < apps.size(); index++)
        {
            int flags = apps.get(index).flags;
            ApplicationInfo info = apps.get(index);
            // FLAG_SYSTEM is bit 0, so the masked value is exactly 0 or 1.
            boolean isSystemApp = (flags & ApplicationInfo.FLAG_SYSTEM) == 1;
            // Labels containing "com." in any case are left out along with system apps.
            if(isSystemApp == false && apps.get(index).loadLabel(pm).toString().toLowerCase().contains("com.") == false) {
                // The three lists grow together, so one index names one app; the listeners rely on
                // this when they index appnames and icons by row.
                appnames.add(apps.get(index).loadLabel(pm).toString());
                oldPackageNames.add(apps.get(index).packageName.toString());
                icons.add(apps.get(index).loadIcon(pm));
            }
        }

        list.setAdapter(new MyCustomAdapter(getActivity(), appnames, icons));
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        // launching blocks a second lookup while one runs. OpenApp clears it when
                        // its search ends, whether or not it finds a match.
                        if (launching == false) {
                            launching = true;
                            // Lowercased because OpenApp compares it with each label lowercased.
                            appName = appnames.get(i).toString();
                            appName = appName.toLowerCase();
                            OpenApp();
                        }
                    }
                });

        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                comm.PassView(appnames.get(i).toString(), icons.get(i));
                comm.passviewtoadapter(appnames.get(i).toString(), icons.get(i));
                return false;
            }
        });
    }
    private boolean launching = false;
    private String appName;
    private Drawable[] icons;

    /**
     * Searches installed apps again and launches the first whose label equals appName and that has
     * a launch intent. Any exception is printed and the search ends.
     */
    public void OpenApp(){
        PackageManager pm = getActivity().getPackageManager();
        // Labels are read afresh and not filtered, so a system app with the same label can match
        // too; allapps gets every label, keeping its index equal to n.
        List<ApplicationInfo> list = pm.getInstalledApplications(0);
        List<String> allapps = new ArrayList<String>();

        try{
            for (int n = 0; n < list.size(); n++) {
                allapps.add(list.get(n).loadLabel(pm).toString());
                if (allapps.get(n).toLowerCase().equals(appName)) {
                    Intent i = pm.getLaunchIntentForPackage(list.get(n).packageName );
                    if (i == null) continue; // No launcher entry: look on for another app of that name.
                    startActivity(i);
                    break;
                }
            }
        }catch(Exception e){
            e.printStackTrace();

        }
        // Placed after the try so a caught exception still clears the flag and later taps work.
        launching = false;
    }
}
