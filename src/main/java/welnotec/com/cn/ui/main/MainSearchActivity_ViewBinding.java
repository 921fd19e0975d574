/*
 * Binds MainSearchActivity's input box, history list and list container to its fields. It sends
 * taps on the back button and the clear button to the activity's onClick through debouncing
 * listeners. unbind nulls those fields and detaches both listeners, and may run only once.
 */
package welnotec.com.cn.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnotec.com.cn.R;

public class MainSearchActivity_ViewBinding implements Unbinder {

   private MainSearchActivity target;

   /**
    * Kept so unbind can clear the listeners on the same view instances. Neither view is an
    * activity field.
    */
   private View viewItemBack;

   private View viewMainSearchIv;

   public MainSearchActivity_ViewBinding(MainSearchActivity target, View source) {
      this.target = target;

      target.main_search_et = Utils.findRequiredViewAsType(source, R.id.main_search_et, "field 'main_search_et'", EditText.class);
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.main_search_rl = Utils.findRequiredViewAsType(source, R.id.main_search_rl, "field 'main_search_rl'", RelativeLayout.class);
      viewItemBack = Utils.findRequiredView(source, R.id.item_back, "method 'onClick'");
      viewItemBack.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      viewMainSearchIv = Utils.findRequiredView(source, R.id.main_search_iv, "method 'onClick'");
      viewMainSearchIv.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
   }

   /**
    * Clearing target first makes a second call throw. The fields are nulled next, and the
    * listeners are removed last.
    */
   @Override
   public void unbind() {
      MainSearchActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.main_search_et = null;
      target.recyclerView = null;
      target.main_search_rl = null;

      viewItemBack.setOnClickListener(null);
      viewItemBack = null;
      viewMainSearchIv.setOnClickListener(null);
      viewMainSearchIv = null;
   }
}
