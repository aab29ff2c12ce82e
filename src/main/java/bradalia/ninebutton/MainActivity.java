/*
 * Runs a tap game over nine color buttons. initButton fills the color list and the button grid,
 * and it must run before initAdapter. initAdapter picks a random color index as target and appends
 * that color to the sequence grid. Each tap on a button is checked against target: a match grows
 * the sequence and advances step, while a miss clears the sequence and starts over with one color.
 * A Handler-posted runnable counts elapsed seconds in recLen, and the closing dialog reports that
 * count.
 */
package bradalia.ninebutton;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Colors shown in the sequence grid. Each initAdapter call appends one color, and a wrong tap
     * empties the list.
     */
    private ArrayList<Integer> datas = new ArrayList<>();
    private GridView buttonView, mGrid_MainActivity;
    private GridViewAdapter adapter;
    private ButtonView buttonadapter;
    private Button viewButton;
    private ArrayList<Button> b, v;
    Handler handler = new Handler();
    /**
     * Progress counter: the timer is posted on a tap seen with step at 1, and a correct tap at 80
     * ends the game.
     */
    int step = 0;
    /**
     * Seconds counted by runnable since it was first posted. Nothing here resets it, so it keeps
     * counting across the restarts that follow wrong taps.
     */
    int recLen = 0;
    private ArrayList<Integer> resourse;
    /**
     * Index into resourse of the color the player must tap next.
     */
    int target;
    private Runnable runnable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gridview);
        initButton();
        initAdapter();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the self-reposting timer chain so it does not keep running after the activity is
        // gone.
        handler.removeCallbacks(runnable);
    }

    private void initAdapter() {
        // Math.random() returns a value in [0,1), so with nine colors this gives 0 to 8; for
        // example, 0.5 * 9 = 4.5 truncates to 4.
        target = (int) (Math.random() * resourse.size());
        datas.add(resourse.get(target));
        mGrid_MainActivity = findViewById(R.id.grid_MainActivity);
        // A fresh adapter is built over the same datas list on every call, and the constructor
        // does not use the 0 passed as layoutRes.
        adapter = new GridViewAdapter(getApplicationContext(), 0, datas);
        mGrid_MainActivity.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void initButton() {
        resourse = new ArrayList<>();
        resourse.add(getResources().getColor(R.color.yellow));
        resourse.add(getResources().getColor(R.color.orange));
        resourse.add(getResources().getColor(R.color.red));
        resourse.add(getResources().getColor(R.color.purple));
        resourse.add(getResources().getColor(R.color.black));
        resourse.add(getResources().getColor(R.color.green));
        resourse.add(getResources().getColor(R.color.pink));
        resourse.add(getResources().getColor(R.color.gray));
        resourse.add(getResources().getColor(R.color.blue));
        buttonView = findViewById(R.id.ButtonView);
        // Button positions follow resourse order, which is what lets a position be compared with
        // target.
        buttonadapter = new ButtonView(getApplicationContext(), 0, resourse);
        buttonView.setAdapter(buttonadapter);
        buttonadapter.notifyDataSetChanged();

        buttonView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (step == 1) {
                    // A wrong tap sets step to 1 again: one timer chain at a time.
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 1000);
                }
                if (target == position) {
                    // From a fresh start, taps at step = 0 to 79 add cells, so the 81st correct tap
                    // in a row ends the game.
                    if (step == 80) {
                        handler.removeCallbacks(runnable);
                        Log.w("w", "马上结束了");
                        new AlertDialog.Builder(MainActivity.this)
                                .setTitle("游戏结束")
                                .setMessage("用时" + recLen + "秒")
                                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                }).show();
                    } else {
                        initAdapter();
                        step++;
                    }
                } else {
                    // A miss discards the whole sequence, and initAdapter then adds one new random
                    // color.
                    datas.clear();
                    step = 1;
                    initAdapter();
                }


            }
        });
        runnable = new Runnable() {
            @Override
            public void run() {
                // Each run adds one second and reposts itself, so the chain continues until
                // removeCallbacks is called.
                recLen++;
                handler.postDelayed(this, 1000);
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Repeats the whole button-grid setup, rebuilding resourse, the click listener and
        // runnable.
        initButton();
    }


}
