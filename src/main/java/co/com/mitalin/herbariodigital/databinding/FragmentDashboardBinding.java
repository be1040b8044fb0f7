/*
 * Wraps the fragment_dashboard layout: a FrameLayout root holding the floating button fbHerbario
 * and the list tipoHerbario. inflate creates the tree and hands it to bind. bind looks both views
 * up by id, fbHerbario first, and builds the binding only when both are found.
 */
package co.com.mitalin.herbariodigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.com.mitalin.herbariodigital.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of the fragment_dashboard layout, looked up once when bound.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fbHerbario;

  @NonNull
  public final ListView tipoHerbario;

  private FragmentDashboardBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fbHerbario, @NonNull ListView tipoHerbario) {
    this.rootView = rootView;
    this.fbHerbario = fbHerbario;
    this.tipoHerbario = tipoHerbario;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the root take layout params from parent
    // without being added twice. addView below covers the attach case and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that was
      // not found. With both views missing, the message names fbHerbario.
      id = R.id.fbHerbario;
      FloatingActionButton fbHerbario = (FloatingActionButton) ViewBindings.findChildViewById(rootView,
          id);
      if (fbHerbario == null) {
        break missingId;
      }

      id = R.id.tipoHerbario;
      ListView tipoHerbario = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (tipoHerbario == null) {
        break missingId;
      }

      // Throws ClassCastException instead if the layout's root is not a FrameLayout.
      return new FragmentDashboardBinding((FrameLayout) rootView, fbHerbario, tipoHerbario);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
