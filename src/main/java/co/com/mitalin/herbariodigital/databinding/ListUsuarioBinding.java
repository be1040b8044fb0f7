/*
 * Binds the list_usuario layout's root LinearLayout, its two text views and its circular image to
 * typed fields. Callers either inflate the layout, optionally attaching it to a parent, or pass an
 * already inflated view to bind. bind looks up each child by ID in a fixed order and throws on the
 * first one it cannot find.
 */
package co.com.mitalin.herbariodigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.com.mitalin.herbariodigital.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListUsuarioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itmUsuarioEmail;

  @NonNull
  public final TextView itmUsuarioNombre;

  @NonNull
  public final CircleImageView tipoImage;

  private ListUsuarioBinding(@NonNull LinearLayout rootView, @NonNull TextView itmUsuarioEmail,
      @NonNull TextView itmUsuarioNombre, @NonNull CircleImageView tipoImage) {
    this.rootView = rootView;
    this.itmUsuarioEmail = itmUsuarioEmail;
    this.itmUsuarioNombre = itmUsuarioNombre;
    this.tipoImage = tipoImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListUsuarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListUsuarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand afterwards, so bind always gets the
    // layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.list_usuario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListUsuarioBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor. For example, if
    // itmUsuarioNombre is absent, id still holds R.id.itmUsuarioNombre when the code below builds
    // the error message.
    missingId: {
      id = R.id.itmUsuarioEmail;
      TextView itmUsuarioEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itmUsuarioEmail == null) {
        break missingId;
      }

      id = R.id.itmUsuarioNombre;
      TextView itmUsuarioNombre = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itmUsuarioNombre == null) {
        break missingId;
      }

      id = R.id.tipoImage;
      CircleImageView tipoImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (tipoImage == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other view type throws
      // ClassCastException.
      return new ListUsuarioBinding((LinearLayout) rootView, itmUsuarioEmail, itmUsuarioNombre,
          tipoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
