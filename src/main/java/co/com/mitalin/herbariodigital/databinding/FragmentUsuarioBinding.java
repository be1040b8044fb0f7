/*
 * Wraps the fragment_usuario layout: a LinearLayout root with the button btnGuardarUsuario, the
 * label lbInactivaUsuario and the fields txtConfirma, txtEmail, txtNombre and txtPassword. Both
 * inflate overloads build the tree and hand it to bind. bind looks the six views up in order of id
 * name and builds the binding only when all are present. The first missing one stops the search,
 * and the NullPointerException thrown names its resource id.
 */
package co.com.mitalin.herbariodigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.com.mitalin.herbariodigital.R;

/**
 * Holds the views of the fragment_usuario layout, looked up once when bound.
 */
public final class FragmentUsuarioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGuardarUsuario;

  @NonNull
  public final TextView lbInactivaUsuario;

  /**
   * txtEmail and txtPassword below have the same names as in FragmentLoginBinding, but these
   * fields hold views of the fragment_usuario tree, not the login screen's.
   */
  @NonNull
  public final EditText txtConfirma;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final EditText txtNombre;

  @NonNull
  public final EditText txtPassword;

  /**
   * Private; only bind calls it, after checking each view for null.
   */
  private FragmentUsuarioBinding(@NonNull LinearLayout rootView, @NonNull Button btnGuardarUsuario,
      @NonNull TextView lbInactivaUsuario, @NonNull EditText txtConfirma,
      @NonNull EditText txtEmail, @NonNull EditText txtNombre, @NonNull EditText txtPassword) {
    this.rootView = rootView;
    this.btnGuardarUsuario = btnGuardarUsuario;
    this.lbInactivaUsuario = lbInactivaUsuario;
    this.txtConfirma = txtConfirma;
    this.txtEmail = txtEmail;
    this.txtNombre = txtNombre;
    this.txtPassword = txtPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsuarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsuarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params. The attach step below runs by hand and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_usuario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsuarioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With txtConfirma and txtNombre both missing, the search stops at txtConfirma, the third
      // lookup, and the message names it.
      id = R.id.btnGuardarUsuario;
      Button btnGuardarUsuario = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGuardarUsuario == null) {
        break missingId;
      }

      id = R.id.lbInactivaUsuario;
      TextView lbInactivaUsuario = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lbInactivaUsuario == null) {
        break missingId;
      }

      id = R.id.txtConfirma;
      EditText txtConfirma = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtConfirma == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      EditText txtEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      EditText txtNombre = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      EditText txtPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentUsuarioBinding((LinearLayout) rootView, btnGuardarUsuario,
          lbInactivaUsuario, txtConfirma, txtEmail, txtNombre, txtPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
