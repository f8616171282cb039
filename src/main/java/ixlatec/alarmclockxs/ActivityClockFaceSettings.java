package ixlatec.alarmclockxs;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Clock-face picker opened from the app settings. IconAdapter shows face convertIndex(position)
 * (19 faces, as savePurchases counts them); a tap stores that face as the clock-face style.
 */
public class ActivityClockFaceSettings extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_face_settings);
        // As in ActivityAppSettings, the tables IconAdapter indexes are loaded first.
        AlarmState.loadThemeTables(getApplicationContext());
        AlarmState.loadResourceTables(getApplicationContext());

        List<Integer> faces = new ArrayList<>();
        for (int i = 0; i < 19; i++) {
            faces.add(i);
        }
        IconAdapter adapter = new IconAdapter(this, faces);
        adapter.setListener(new IconAdapter.OnIconClickListener() {
            @Override
            public void onIconClick(View view, int position) {
                AlarmState.clockFaceStyle = AlarmState.convertIndex(position);
                SettingsStore.saveClockFaceStyle(getApplicationContext());
                finish();
            }
        });
        RecyclerView list = findViewById(R.id.clockFaceList);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(adapter);
    }
}
