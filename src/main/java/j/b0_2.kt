package j

import androidx.appcompat.view.menu.MenuBuilder

/**
 * Menu presenter callback, as CompatHelper answers it: b is told a menu closed, d is asked
 * whether it handles opening a sub-menu.
 */
interface b0_2 {
  fun b(item: MenuBuilder, value: Boolean)

  fun d(item: MenuBuilder): Boolean
}
