package com.alnovo.ui.interoperability

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import com.alnovo.R
import java.util.Locale

/**
 * Base class for an Oasys button view in custom xml layout.  This base class
 * builds a view which has a button drawn from a composable.  It works by
 * embedding a composable view in an XML layout.
 */
abstract class OasysButtonView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

  var onClick: () -> Unit = {}
    private set
  private var text: String = ""
  /**
   * Backed by Compose state so that composables reading isButtonEnabled recompose when it changes,
   * without a new draw.
   */
  private val isButtonEnabledState = mutableStateOf(true)
  protected var isButtonEnabled: Boolean
    get() = isButtonEnabledState.value
    set(value) {
      isButtonEnabledState.value = value
    }
  private var isSmallButton: Boolean = false
  private var leadingIcon: Int? = null
  private var trailingIcon: Int? = null
  private var shouldCapitalize: Boolean = false
  /**
   * Assigned from the layout size only when attrs is present; otherwise it stays the empty
   * Modifier.
   */
  private var modifier: Modifier = Modifier

  init {
    attrs?.let {
      val typedArray =
        context.obtainStyledAttributes(
          it,
          R.styleable.OasysButtonView,
        )
      val text = typedArray.getString(R.styleable.OasysButtonView_text)
      isSmallButton = typedArray.getBoolean(R.styleable.OasysButtonView_isSmallButton, false)
      val leadingIconInt =
        typedArray.getResourceId(R.styleable.OasysButtonView_leadingIcon, 0)
      // getResourceId returns 0 when the attribute is absent, and 0 is never a valid resource id,
      // so it becomes null.
      leadingIcon = if (leadingIconInt == 0) null else leadingIconInt
      val trailingIconInt =
        typedArray.getResourceId(R.styleable.OasysButtonView_trailingIcon, 0)
      trailingIcon = if (trailingIconInt == 0) null else trailingIconInt
      isButtonEnabled =
        typedArray.getBoolean(R.styleable.OasysButtonView_isButtonEnabled, true)
      shouldCapitalize =
        typedArray.getBoolean(R.styleable.OasysButtonView_capitalize, false)
      // "-1" is the raw value of match_parent
      val heightFraction = it.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height")
      val widthFraction = it.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_width")
      // Recycled once the styled values are read; the later reads use the AttributeSet, not the
      // typedArray.
      typedArray.recycle()
      // The "both" case must be checked first. Any other value, such as wrap_content or a fixed
      // dimension, falls through to wrapContentSize.
      modifier = if (heightFraction == "-1" && widthFraction == "-1") {
        Modifier.fillMaxSize()
      } else if (heightFraction == "-1") {
        Modifier.fillMaxHeight()
      } else if (widthFraction == "-1") {
        Modifier.fillMaxWidth()
      } else {
        Modifier.wrapContentSize()
      }
      // The view's id entry name becomes the Compose test tag, so UI tests can find the button by
      // its XML id.
      val testTag = (if (this.id != View.NO_ID) resources.getResourceEntryName(this.id) else null)?.let { Modifier.testTag(it) } ?: Modifier
      draw(modifier.then(testTag), text ?: "", isSmallButton, leadingIcon, trailingIcon)
    }
  }
  @Composable
  /**
   * This function will be called when style information is determined and should
   * use this information to create a Composable.  It will be called by a call to
   * `draw` within this class.
   */
  abstract fun ComposableContent(
    modifier: Modifier,
    text: String,
    isSmallButton: Boolean,
    leadingIcon: Int?,
    trailingIcon: Int?,
  )
  /**
   * set onClick on composable button which sets current click listener and redraws
   * the composable
   */
  fun setOnClickListener(block: () -> Unit) {
    onClick = block
    // onClick is not Compose state, so the content is rebuilt to pick up the new listener. The
    // stored text is reused, and capitalizing it again changes nothing.
    draw(text = text)
  }
  /**
   * Updates boolean state `isButtonEnabled` to control composable button behavior
   */
  fun setIsEnabled(boolean: Boolean) {
    // No redraw is needed because the value is state-backed.
    isButtonEnabled = boolean
  }
  /**
   * call this method from subclass initialization method(s) with parameters describing
   * how to set up this button.  This method will create an instance of Android view
   * embedding composable code into view hierarchy and call into subclass `ComposableContent`.
   */
  @JvmOverloads
  fun draw(
    modifier: Modifier = this.modifier,
    text: String,
    isSmallButton: Boolean = this.isSmallButton,
    leadingIcon: Int? = this.leadingIcon,
    trailingIcon: Int? = this.trailingIcon,
  ) {
    // Only the first character is uppercased, using Locale.ROOT, so "save draft" becomes "Save
    // draft". Empty text is skipped because text[0] would throw.
    this.text = if (shouldCapitalize && text.isNotEmpty()) {
      text[0].toString().uppercase(Locale.ROOT) + text.substring(1)
    } else {
      text
    }
    // Dropping the previous ComposeView keeps exactly one child when draw is called more than
    // once.
    this.removeAllViews()
    val composeView = ComposeView(context).apply {
      // The composition is disposed when the view tree's lifecycle is destroyed, not on detach, so
      // it survives detach and reattach.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        ComposableContent(
          modifier = modifier,
          text = this@OasysButtonView.text,
          isSmallButton = isSmallButton,
          leadingIcon = leadingIcon,
          trailingIcon = trailingIcon,
        )
      }
    }
    this@OasysButtonView.addView(composeView)
  }
}
