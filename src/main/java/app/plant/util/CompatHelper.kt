/*
 * Gathers many unrelated helpers in one class: most of its interface callbacks do nothing or
 * return a fixed answer, while a few methods do real work. Two lazy singletons, a ViewModelFactory
 * and a SpinnerPersistence, are built under a lock on this object and kept in those classes' own
 * static holders, so later calls reuse them. applyElevation copies card settings into the
 * background drawable and then recomputes the shadow padding from them. The companion adds static
 * helpers for deleting text around the caret when emoji spans are touched, paging logging,
 * rebuilding a SavedStateHandle from a bundle, dispatching lifecycle events and mapping picker
 * types to MIME types.
 */
package app.plant.util

import android.app.Activity
import android.app.FragmentManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.Spannable
import android.text.method.KeyListener
import android.text.method.TransformationMethod
import android.util.Log
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import androidx.lifecycle.SavedStateHandle

import coil.memory.MemoryCache
import coil.memory.MemoryCache.Key

import com.bumptech.glide.load.Option
import com.bumptech.glide.util.pool.FactoryPools

import com.mimevio.meakanu.di.Injection

import com.mimevio.meakanu.ui.ViewModelFactory

import java.security.MessageDigest
import java.util.Collections

import androidx.emoji2.text.EmojiSpan

class CompatHelper() :
  MenuPresenter.Callback, WeakMemoryCache, NetworkObserver, FactoryPools.Resetter<Any>,
  MenuItemClickListener, Option.CacheKeyUpdater<Any> {

  /**
   * The variant argument is not stored, so the result is the same as from the no-argument
   * constructor.
   */
  constructor(variant: Int) : this()

  constructor(context: Context) : this() {
    // The preference file name is built here but not kept.
    StringBuilder().append(context.packageName).append("_preferences")
  }

  fun onReset() {}

  override fun trimMemory(level: Int) {}

  override fun onMenuItemClick(item: MenuItem): Boolean {
    TODO("Not yet implemented")
  }

  fun clearCache() {}

  override fun update(
    bytes: ByteArray,
    value: Any,
    digest: MessageDigest,
  ) {
  }

  /**
   * Empties the given list in place; an argument that is not a MutableList makes the cast throw
   * ClassCastException.
   */
  override fun reset(list: Any) {
    (list as MutableList<*>).clear()
  }

  override fun onCloseMenu(
    item: MenuBuilder,
    value: Boolean,
  ) {
  }

  override fun onOpenSubMenu(item: MenuBuilder): Boolean = false

  /**
   * Every lookup misses, and set below discards its input, so this memory cache never holds
   * anything.
   */
  override fun get(key: Key): MemoryCache.Value? = null

  override fun set(
    key: Key,
    bitmap: Bitmap,
    extras: Map<String, String>,
    size: Int,
  ) {
  }

  fun setHasStableIds(hasStableIds: Boolean) {}

  override fun shutdown() {}

  fun setAlwaysShowState(alwaysShowState: Boolean) {}

  fun setActive(active: Boolean) {}

  fun setSelected(selected: Boolean) {}

  /**
   * Reports the network as online without checking anything.
   */
  override fun isOnline() = true

  /**
   * Uses double-checked locking: the first read skips the lock once the factory exists, and the
   * second read inside the lock makes sure only one thread builds it, with a repository obtained
   * from Injection for the given activity.
   */
  fun getViewModelFactory(viewModelStoreOwner: FragmentActivity): ViewModelFactory {
    var instance: ViewModelFactory? = ViewModelFactory.instance
    if (instance == null) {
      synchronized(this) {
        instance = ViewModelFactory.instance
        if (instance == null) {
          instance = ViewModelFactory(Injection.providePlantRepository(viewModelStoreOwner))
        }
        // Stores the result in the shared holder, still under the lock, so later calls skip it.
        ViewModelFactory.instance = instance
      }
    }
    return instance!!
  }

  /**
   * Built the same way as getViewModelFactory; on first use it also opens a private
   * SharedPreferences file and stores it in SpinnerPersistence, while later calls return the
   * cached object without using the context.
   */
  fun getPreferences(context: Context): SpinnerPersistence {
    var instance: SpinnerPersistence? = SpinnerPersistence.instance
    if (instance == null) {
      synchronized(this) {
        instance = SpinnerPersistence.instance
        if (instance == null) {
          instance = SpinnerPersistence()
          SpinnerPersistence.instance = instance
          val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("com.skydoves.powerspinenr", Context.MODE_PRIVATE)
          SpinnerPersistence.preferences = sharedPreferences
        }
      }
    }
    return instance!!
  }

  /**
   * Returns 1 whatever the two weights are.
   */
  fun getScale(
    leftElementWeight: Float,
    rightElementWeight: Float,
  ) = 1f

  /**
   * Returns an empty list without querying the package manager.
   */
  fun queryProviders(manager: PackageManager, intent: Intent): List<ResolveInfo> =
    Collections.emptyList()

  /**
   * Elevation is stored as the drawable's padding, and the drawable is re-bounded and redrawn only
   * when the padding or either inset flag has changed, which avoids needless redraws.
   */
  fun applyElevation(elevation: Float, card: CardViewDelegate) {
    val drawable = card.cardBackground
    val useCompatPadding = card.cardView.useCompatPadding
    val preventCornerOverlap = card.getPreventCornerOverlap()
    if (elevation != drawable.padding || drawable.insetForPadding != useCompatPadding || drawable.insetForRadius != preventCornerOverlap) {
      drawable.padding = elevation
      drawable.insetForPadding = useCompatPadding
      drawable.insetForRadius = preventCornerOverlap
      drawable.updateBounds(null)
      drawable.invalidateSelf()
    }
    // Without compat padding the card reserves no room for its shadow.
    if (!useCompatPadding) {
      card.setShadowPadding(0, 0, 0, 0)
    } else {
      val padding = drawable.padding
      val radius = drawable.radius
      // Both paddings are rounded up to whole pixels, so for example 3.2 becomes 4, and the same
      // values are used for the left and right sides and for the top and bottom sides.
      val horizontal = Math.ceil(CardShadowPadding.calculateHorizontalPadding(padding, radius, preventCornerOverlap).toDouble()).toInt()
      val vertical = Math.ceil(CardShadowPadding.calculateVerticalPadding(padding, radius, preventCornerOverlap).toDouble()).toInt()
      card.setShadowPadding(horizontal, vertical, horizontal, vertical)
    }
  }

  /**
   * This wrapper and the three after it return their argument unchanged.
   */
  fun wrapTransformationMethod(method: TransformationMethod?): TransformationMethod? = method

  fun wrapFilters(filters: Array<InputFilter>?): Array<InputFilter>? = filters

  fun wrapKeyListener(listener: KeyListener?): KeyListener? = listener

  fun wrapInputConnection(connection: InputConnection?, info: EditorInfo?): InputConnection? = connection

  /**
   * Throws on every call.
   */
  fun getProviderInfo(rInfo: ResolveInfo): ProviderInfo {
    throw IllegalStateException("Unable to get provider info prior to API 19")
  }

  /**
   * Throws NameNotFoundException when the package is not installed; the returned array may be
   * null.
   */
  @Throws(PackageManager.NameNotFoundException::class)
  fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
    return manager.getPackageInfo(
      packageName, PackageManager.GET_SIGNATURES
    ).signatures
  }

  /**
   * This predicate and the two after it always answer false.
   */
  fun isSupported(): Boolean = false

  fun isEnabled(): Boolean = false

  fun isHandled(spannable: Spannable): Boolean = false

  companion object {
    /**
     * Returns false, without editing, when either object is null, a count is negative, or the
     * selection is missing or not a bare caret. It then finds the range around the caret and
     * deletes only when that range touches an EmojiSpan, widened to cover each such span in full.
     */
    @JvmStatic
    fun deleteSurroundingCodePoints(
      ic: InputConnection?,
      content: Editable?,
      leftElementWeight: Int,
      rightElementWeight: Int,
      deleteSurrogatePairCorrectly: Boolean,
    ): Boolean {
      if (content == null || ic == null || leftElementWeight < 0 || rightElementWeight < 0) {
        return false
      }
      val selectionStart = Selection.getSelectionStart(content)
      val selectionEnd = Selection.getSelectionEnd(content)
      if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
        return false
      }

      var start: Int
      var end: Int
      if (deleteSurrogatePairCorrectly) {
        // Walk back over whole code points; -1 marks a broken surrogate pair.
        val deleteBeforeCount = Math.max(leftElementWeight, 0)
        start = selectionStart
        if (start < 0 || content.length < start || deleteBeforeCount < 0) {
          start = -1
        } else {
          var remaining = deleteBeforeCount
          var waitingHighSurrogate = false
          // For example, with "a" followed by a surrogate pair and the caret at 3, one step back
          // lands on the low surrogate at 2 and waits, and the high surrogate at 1 completes it,
          // so start becomes 1 and the whole pair is included.
          while (remaining != 0) {
            start--
            if (start < 0) {
              // Reaching the start of the text ends the walk at 0 even if fewer code points were
              // found, unless it stops in the middle of a pair.
              start = if (waitingHighSurrogate) -1 else 0
              break
            }
            val c = content[start]
            if (waitingHighSurrogate) {
              if (!Character.isHighSurrogate(c)) {
                start = -1
                break
              }
              waitingHighSurrogate = false
              remaining--
            } else if (!Character.isSurrogate(c)) {
              remaining--
            } else if (Character.isHighSurrogate(c)) {
              start = -1
              break
            } else {
              waitingHighSurrogate = true
            }
          }
        }

        // Walk forward over whole code points; -1 marks a broken surrogate pair.
        val deleteAfterCount = Math.max(rightElementWeight, 0)
        val length = content.length
        end = selectionEnd
        if (end < 0 || length < end || deleteAfterCount < 0) {
          end = -1
        } else {
          var remaining = deleteAfterCount
          var waitingLowSurrogate = false
          // A high surrogate moves end past itself and waits for its low half; a low surrogate
          // found on its own makes the range invalid.
          while (remaining != 0) {
            // Running off the end stops at the text length, which is accepted unless a pair is
            // left half read.
            if (end >= length) {
              if (waitingLowSurrogate) end = -1
              break
            }
            val c = content[end]
            if (waitingLowSurrogate) {
              if (!Character.isLowSurrogate(c)) {
                end = -1
                break
              }
              waitingLowSurrogate = false
              remaining--
              end++
            } else if (!Character.isSurrogate(c)) {
              remaining--
              end++
            } else if (Character.isLowSurrogate(c)) {
              end = -1
              break
            } else {
              end++
              waitingLowSurrogate = true
            }
          }
        }
        // An invalid side cancels the whole deletion.
        if (start == -1 || end == -1) return false
      } else {
        val deleteBeforeCount = Math.max(leftElementWeight, 0)
        // Counts are in chars and clamped to the text; for example, a caret at 2 with 5 before
        // gives start 0.
        start = Math.max(selectionStart - deleteBeforeCount, 0)
        val deleteAfterCount = Math.max(rightElementWeight, 0)
        end = Math.min(selectionEnd + deleteAfterCount, content.length)
      }

      // Widen the range so that touched spans are deleted whole; nothing is
      // deleted unless such spans are found.
      val spans = content.getSpans(
        start,
        end,
        EmojiSpan::class.java
      )
      // For example, a computed range of 6 to 7 inside a span from 4 to 8 becomes 4 to 8, so the
      // span is removed whole.
      if (spans != null && spans.size > 0) {
        for (span in spans) {
          val spanStart = content.getSpanStart(span)
          val spanEnd = content.getSpanEnd(span)
          start = Math.min(spanStart, start)
          end = Math.max(spanEnd, end)
        }
        val deleteStart = Math.max(start, 0)
        val deleteEnd = Math.min(end, content.length)

        // The batch edit brackets the direct change to the Editable so the input connection treats
        // it as a single edit.
        ic.beginBatchEdit()
        content.delete(deleteStart, deleteEnd)
        ic.endBatchEdit()
        return true
      }
      // A range that touches no emoji span is left in place, even if it is not empty.
      return false
    }

    /**
     * Only Log.VERBOSE and Log.DEBUG are accepted; any other level throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun logPaging(message: String, debugLevel: Int) {
      when (debugLevel) {
        Log.VERBOSE -> Log.v("Paging", message, null)
        Log.DEBUG -> Log.d("Paging", message, null)
        else -> throw IllegalArgumentException(
          "debug level $debugLevel is requested but Paging only supports " +
              "default logging for level 2 (DEBUG) or level 3 (VERBOSE)"
        )
      }
    }

    @JvmStatic
    fun restoreState(savedState: Bundle?, args: Bundle?): SavedStateHandle {
      // With no saved state, the arguments are copied key by key into a fresh handle, and when
      // both bundles are null the handle is empty.
      if (savedState == null) {
        return if (args == null) {
          SavedStateHandle()
        } else {
          SavedStateHandle(HashMap<String, Any?>().apply {
              for (key in args.keySet()) {
                put(key, args.get(key))
              }
            })
        }
      }
      // The class loader is set before reading so that the stored values can be unmarshalled.
      savedState.classLoader = SavedStateHandle::class.java.classLoader
      val keys = savedState.getParcelableArrayList<Parcelable>("keys")
      val values = savedState.getParcelableArrayList<Parcelable>("values")
      // The keys and values lists are parallel, and a missing list or a size mismatch throws
      // IllegalStateException.
      if (keys == null || values == null || keys.size != values.size) {
        error("Invalid bundle passed as restored state")
      }
      // A LinkedHashMap keeps the order of the keys list, and a repeated key keeps its last value.
      val result = LinkedHashMap<String, Any?>()
      for (i in keys.indices) {
        result[keys[i] as String] = values[i]
      }
      val ret = SavedStateHandle(result)
      return ret
    }

    /**
     * Does nothing unless the activity's lifecycle is a LifecycleRegistry, the only type here that
     * accepts events pushed from outside.
     */
    @JvmStatic
    fun dispatchLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
      if (activity is LifecycleOwner) {
        val lifecycle = (activity as LifecycleOwner).lifecycle
        if (lifecycle is LifecycleRegistry) {
          (lifecycle as LifecycleRegistry).handleLifecycleEvent(event)
        }
      }
    }

    /**
     * ImageAndVideo maps to null because no single MIME type covers both images and videos.
     */
    @JvmStatic
    fun getMimeTypeFor(inputType: PickVisualMedia.VisualMediaType): String? = when (inputType) {
      is PickVisualMedia.ImageOnly -> "image/*" // special case for images
      is PickVisualMedia.VideoOnly -> "video/*"
      is PickVisualMedia.SingleMimeType -> inputType.mimeType
      is PickVisualMedia.ImageAndVideo -> null
    }

    @JvmStatic
    fun initLifecycleDispatcher(activity: Activity) {
      if (Build.VERSION.SDK_INT >= 29) {
        // On API 29+ the lifecycle callbacks are registered directly
        activity.registerActivityLifecycleCallbacks(LifecycleCallbacks())
      }
      // The report fragment is added only once per activity
      val manager: FragmentManager = activity.fragmentManager
      // The tag lookup makes repeated calls harmless, and executePendingTransactions commits at
      // once so that the next lookup sees the fragment.
      if (manager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
        manager.beginTransaction()
          .add(ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit()
        manager.executePendingTransactions()
      }
    }

    /**
     * Shared static slot for a CompatHelper; it starts as null.
     */
    @JvmField
    var instance: CompatHelper? = null
  }
}
