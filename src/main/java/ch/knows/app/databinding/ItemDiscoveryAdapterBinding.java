/*
 * Declares the data-binding type for the item_discovery_adapter layout and exposes its one
 * TextView; a subclass supplies the binding logic. Every inflate and bind overload ends in
 * ViewDataBinding with R.layout.item_discovery_adapter. The caller's component is passed when one
 * is given, and DataBindingUtil's default component otherwise.
 */
package ch.knows.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.knows.app.R;

public abstract class ItemDiscoveryAdapterBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields it must track for changes.
   */
  protected ItemDiscoveryAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  public static ItemDiscoveryAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDiscoveryAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding mapped to that layout id, so the
    // result is a concrete subclass, not this abstract type.
    return ViewDataBinding.<ItemDiscoveryAdapterBinding>inflateInternal(inflater, R.layout.item_discovery_adapter, root, attachToRoot, component);
  }

  public static ItemDiscoveryAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDiscoveryAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDiscoveryAdapterBinding>inflateInternal(inflater, R.layout.item_discovery_adapter, null, false, component);
  }

  public static ItemDiscoveryAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDiscoveryAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id; the cast relies on that id
    // being mapped to a subclass of this type.
    return (ItemDiscoveryAdapterBinding)bind(component, view, R.layout.item_discovery_adapter);
  }
}
