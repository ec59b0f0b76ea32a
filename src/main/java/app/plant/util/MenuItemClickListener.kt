package app.plant.util

import android.view.MenuItem

/** Menu item listener: onMenuItemClick answers whether it handled the selected item. */
interface MenuItemClickListener {
  fun onMenuItemClick(item: MenuItem): Boolean
}
