package p5

import android.view.MenuItem

/** Menu item listener: e answers whether it handled the selected item. */
interface g_2 {
  fun e(item: MenuItem): Boolean
}
