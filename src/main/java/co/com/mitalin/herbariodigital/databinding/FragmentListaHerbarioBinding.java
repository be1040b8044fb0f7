/*
 * Wraps the fragment_lista_herbario layout: a LinearLayout root with the text view lbHervarioDet
 * and the list tipoHerbario. bind looks up lbHervarioDet first, then tipoHerbario, and builds the
 * binding only when both exist. Otherwise it throws a NullPointerException naming the first id it
 * failed to find.
 */
package co.com.mitalin.herbariodigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.com.mitalin.herbariodigital.R;

/**
 * Holds the views of the fragment_lista_herbario layout, looked up once when bound.
 */
public final class FragmentListaHerbarioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lbHervarioDet;

  /**
   * Shares its id name with FragmentDashboardBinding.tipoHerbario, but each bind searches only
   * under the root it is given, so the two bindings find different views when bound to different
   * trees.
   */
  @NonNull
  public final ListView tipoHerbario;

  private FragmentListaHerbarioBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lbHervarioDet, @NonNull ListView tipoHerbario) {
    this.rootView = rootView;
    this.lbHervarioDet = lbHervarioDet;
    this.tipoHerbario = tipoHerbario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListaHerbarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListaHerbarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_lista_herbario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListaHerbarioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lbHervarioDet;
      TextView lbHervarioDet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lbHervarioDet == null) {
        break missingId;
      }

      id = R.id.tipoHerbario;
      ListView tipoHerbario = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (tipoHerbario == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; another root type throws ClassCastException here.
      return new FragmentListaHerbarioBinding((LinearLayout) rootView, lbHervarioDet, tipoHerbario);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
