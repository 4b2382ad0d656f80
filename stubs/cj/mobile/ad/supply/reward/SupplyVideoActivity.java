// Stand-in for the CJ mobile ad SDK's reward video screen (not served): shows the supplied ad's
// title from the material ("bean") it is started with.
package cj.mobile.ad.supply.reward;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class SupplyVideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        String bean = getIntent().getStringExtra("bean");
        try {
            textView.setText(bean == null ? "" : new JSONObject(bean).optString("title"));
        } catch (JSONException e) {
            textView.setText("");
        }
        setContentView(textView);
    }
}
