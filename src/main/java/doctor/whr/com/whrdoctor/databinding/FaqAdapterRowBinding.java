/*
 * Binds the faq_adapter_row layout to a single FAQPOJO. The static inflate and bind methods create
 * a binding or attach one to an existing view. The one-argument forms pass the default binding
 * component to their component-taking overloads, which do the work. A concrete subclass supplies
 * setFaq, which stores the value in mFaq and schedules the view update, and getFaq returns
 * whatever was last stored (null until set).
 */
package doctor.whr.com.whrdoctor.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sylaren.models.FAQPOJO;

import doctor.whr.com.whrdoctor.R;

@SuppressWarnings("unchecked")
public abstract class FaqAdapterRowBinding extends ViewDataBinding {
  /**
   * The layout's LinearLayout with id mainLayout. The subclass constructor hands it in, and it is
   * never reassigned afterwards.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @Bindable
  protected FAQPOJO mFaq;

  protected FaqAdapterRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
  }

  public abstract void setFaq(@Nullable FAQPOJO faq);

  @Nullable
  public FAQPOJO getFaq() {
    return mFaq;
  }

  /**
   * When attachToRoot is true, the new row is added to root. When it is false, root only supplies
   * layout parameters and the caller adds the view later.
   */
  @NonNull
  public static FaqAdapterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FaqAdapterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FaqAdapterRowBinding)ViewDataBinding.<FaqAdapterRowBinding>inflateInternal(inflater, R.layout.faq_adapter_row, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the returned root
   * view itself.
   */
  @NonNull
  public static FaqAdapterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FaqAdapterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FaqAdapterRowBinding)ViewDataBinding.<FaqAdapterRowBinding>inflateInternal(inflater, R.layout.faq_adapter_row, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from faq_adapter_row instead of inflating a new one,
   * using the default binding component.
   */
  public static FaqAdapterRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FaqAdapterRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (FaqAdapterRowBinding)bind(component, view, R.layout.faq_adapter_row);
  }
}
