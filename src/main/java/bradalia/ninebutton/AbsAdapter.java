/*
 * Adapts an ArrayList to a list-style view by inflating one layout per row and handing each row
 * and its element to a subclass. getView reuses convertView when one is given, otherwise inflates
 * layoutRes without attaching it to the parent, then wraps the row in a ViewHolder and calls
 * showData. Subclasses implement showData to fill child views found by id.
 */
package bradalia.ninebutton;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class AbsAdapter<T> extends BaseAdapter {
    private Context context;
    private int layoutRes;
    private ArrayList<T> datas;

    public AbsAdapter(Context context, int layoutRes, ArrayList<T> datas) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        }
        // A new ViewHolder is built on every call, so each child lookup repeats even for recycled
        // rows.
        showData(new ViewHolder(convertView), getItem(position));
        return convertView;
    }

    public abstract void showData(ViewHolder vHolder, T data);

    public class ViewHolder {
        private View item;

        ViewHolder(View item) {
            this.item = item;
        }

        public View getView(int id) {
            return item.findViewById(id);
        }
    }
}
