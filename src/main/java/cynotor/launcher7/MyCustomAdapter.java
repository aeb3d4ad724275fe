/*
 * Builds the app rows once from parallel name and icon lists and serves them to a list view. Each
 * position gets a freshly inflated single_row showing its name and icon. Because the rows are
 * copied at construction, later changes to the passed lists don't reach the adapter.
 */
package cynotor.launcher7;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class MyCustomAdapter extends BaseAdapter {

	Context context;
	ArrayList<SingleRow> list; 
	List<String> appnamesnew;
	List<Drawable> iconsnew;
	
	MyCustomAdapter(Context c,List<String> appnames,List<Drawable> icons)
	{
		context = c;
		list = new ArrayList<SingleRow>();
		
		appnamesnew=appnames;
		iconsnew=icons;
		
		// Pairs names and icons by index, so icons must hold at least as many entries as appnames
		// or get(i) throws.
		for(int i=0;i<appnamesnew.size();i++)
		{
			list.add(new SingleRow(appnamesnew.get(i),iconsnew.get(i)));
			
		}
		
		
	}
	
	@Override
	public int getCount() {
		
		return list.size();
	}

	@Override
	public Object getItem(int pos) {
	
		return list.get(pos);
	}

	@Override
	public long getItemId(int pos) {
	
		// The position doubles as the row id.
		return pos;
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View row = inflater.inflate(R.layout.single_row, parent,false);
		
		TextView tv1 = (TextView) row.findViewById(R.id.textView);
		ImageView im1 = (ImageView) row.findViewById(R.id.imageView);
		
		SingleRow temp=list.get(pos);
		
		
		tv1.setText(temp.appname);
		im1.setImageDrawable(temp.icon);
		
		
		
		return row;
	}

}
