/*
 * Binds each Integer of a list to a cell of the buttonview layout, painting that cell's But
 * TextView with the value as its background color.
 */
package bradalia.ninebutton;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;

public class ButtonView extends AbsAdapter<Integer> {
    private TextView tv_grid;

    public ButtonView(Context context, int layoutRes, ArrayList<Integer> datas) {
        super(context, R.layout.buttonview, datas);
    }

    @Override
    public void showData(AbsAdapter<Integer>.ViewHolder vHolder, Integer data) {
        tv_grid = (TextView) vHolder.getView(R.id.But);
        tv_grid.setBackgroundColor(data);
    }
}
