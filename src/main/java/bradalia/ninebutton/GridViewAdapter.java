/*
 * Shows each Integer of the list in an item_gridview cell, using the value as the background color
 * of the cell's txt_gv TextView, the same binding as ButtonView with a different layout.
 */
package bradalia.ninebutton;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;

public class GridViewAdapter extends AbsAdapter<Integer> {
    private TextView tv_grid;

    public GridViewAdapter(Context context, int layoutRes, ArrayList<Integer> datas) {
        super(context, R.layout.item_gridview, datas);
    }

    @Override
    public void showData(AbsAdapter<Integer>.ViewHolder vHolder, Integer data) {
        tv_grid = (TextView) vHolder.getView(R.id.txt_gv);
        tv_grid.setBackgroundColor(data);
    }
}
