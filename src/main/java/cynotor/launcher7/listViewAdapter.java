package cynotor.launcher7;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

// Adapter for suggested apps: icon, title and description per row.
class listViewAdapter extends BaseAdapter {

	Context c;
	List<String> title;
	/**
	 * title, desc and icon are parallel lists; desc and icon need at least title.size() entries.
	 */
	List<String> desc;
	List<Drawable> icon;

	// Constructor, here we can give parameter and inizizlie our variables.
	listViewAdapter(Context context, List<String> title, List<String> desc, List<Drawable> icon) {
		c = context; 
		this.title = title;
		this.desc = desc;
		this.icon = icon; 
	}

	// Number of rows equals the number of titles.
	@Override
	public int getCount() {
		return title.size();
	}

	// Not used, no needed on OnClick for items.
	@Override
	public Object getItem(int position) {

		// Returns null, so callers must index the lists by position.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	// Inflates a row and fills in icon, title and description.
	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// With a null parent, the root layout params of suggest_app_layout are dropped. A new row
		// is inflated per call and v is not reused.
		View row = inflater.inflate(R.layout.suggest_app_layout, null);

		ImageView iv_suggest = (ImageView) row.findViewById(R.id.iv_suggest);
		TextView tv_title = (TextView) row.findViewById(R.id.tv_suggest_title);
		TextView tv_desc = (TextView) row.findViewById(R.id.tv_suggest_desc);
		
		iv_suggest.setImageDrawable(icon.get(pos));
		tv_title.setText(title.get(pos));
		tv_desc.setText(desc.get(pos));

		return row;
	}
}
