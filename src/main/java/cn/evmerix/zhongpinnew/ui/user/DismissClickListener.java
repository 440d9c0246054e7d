/*
 * A negative-button handler that only dismisses the dialog it belongs to. It holds no state, so
 * one shared INSTANCE is reused.
 */
package cn.evmerix.zhongpinnew.ui.user;

import cn.evmerix.utilslibrary.dialog.BaseNiceDialog;
import cn.evmerix.utilslibrary.dialog.NiceAlertDialog;

public final class DismissClickListener implements NiceAlertDialog.OnNegativeClickListener {
   public static final DismissClickListener INSTANCE = new DismissClickListener();

   @Override
   public final void onClick(BaseNiceDialog dialog) {
      dialog.dismiss();
   }
}
