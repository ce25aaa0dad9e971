/*
 * Adapter that lists TextFieldSet items as web filter block status rows, using the controller's
 * activity at construction as its context. Each row shows label as category, summary as number,
 * hint as time and value as sub-categories.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import f0.android.AndroidEnv;

import alterel.main.main.MainActivity;

import java.util.ArrayList;

public final class WebFilterBlockStatusAdapter extends ArrayAdapter<TextFieldSet> {

  public WebFilterBlockStatusAdapter(ArrayList<TextFieldSet> blockStatus) {
    super(MainActivity.CONTROLLER.getActivity(), 
          LayoutResources.itm_webfilter_block_status_row, 
          blockStatus);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    TextFieldSet text = getItem(position);
    
    // A fresh row is inflated on every call, ignoring convertView; with a null root, attachToRoot
    // has no effect and the inflated row itself is returned.
    convertView = 
        AndroidEnv.layoutInflater.inflate(LayoutResources.itm_webfilter_block_status_row, 
                                 null, 
                                 true);

    TextView category = (TextView) convertView.findViewById(ViewIds.wf_block_status_category);
    TextView number = (TextView) convertView.findViewById(ViewIds.wf_block_status_number);
    TextView time = (TextView) convertView.findViewById(ViewIds.wf_block_status_time);
    TextView subCategories = (TextView) convertView.findViewById(ViewIds.wf_block_status_sub_categories);

    category.setText(text.label);
    number.setText(text.summary);
    time.setText(text.hint);
    subCategories.setText(text.value);

    return convertView;
  }
}
