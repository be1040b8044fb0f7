/*
 * Exposes the fragment_herbario_form layout as typed fields: a ScrollView root, five buttons, one
 * image view, one radio group and 22 text fields. Both inflate overloads build the tree from
 * R.layout.fragment_herbario_form and pass it to bind. bind looks the 29 views up one by one, in
 * order of their id names, and builds the binding only when all lookups have succeeded. The first
 * lookup that finds nothing stops the search, and the method throws a NullPointerException whose
 * message carries that id's resource name.
 */
package co.com.mitalin.herbariodigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.com.mitalin.herbariodigital.R;

/**
 * Holds the views of the fragment_herbario_form layout, looked up once when bound.
 */
public final class FragmentHerbarioFormBinding implements ViewBinding {
  /**
   * Private. getRoot returns it with its ScrollView type, narrower than the View that ViewBinding
   * declares.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * All view fields are final and assigned only in the constructor, so they point at the views of
   * one inflated tree for the binding's whole life. Another inflate gives a new binding with new
   * views.
   */
  @NonNull
  public final Button btnCamara;

  @NonNull
  public final Button btnEliminarHerbario;

  @NonNull
  public final Button btnGaleria;

  @NonNull
  public final Button btnGuardarHerbario;

  @NonNull
  public final Button btnLens;

  @NonNull
  public final ImageView imgfotos;

  /**
   * Only the group is bound. Its radio buttons have no fields here, so callers reach them through
   * the group.
   */
  @NonNull
  public final RadioGroup rgTipo;

  /**
   * txtAltitud and the 21 EditText fields after it are only found here. The binding reads or
   * writes none of their text.
   */
  @NonNull
  public final EditText txtAltitud;

  @NonNull
  public final EditText txtCaracteristicas;

  @NonNull
  public final EditText txtCeniza;

  @NonNull
  public final EditText txtCrecimiento;

  @NonNull
  public final EditText txtDigestionalidad;

  @NonNull
  public final EditText txtEe;

  @NonNull
  public final EditText txtEln;

  @NonNull
  public final EditText txtFamilia;

  @NonNull
  public final EditText txtFb;

  @NonNull
  public final EditText txtFloracion;

  @NonNull
  public final EditText txtNoTolera;

  @NonNull
  public final EditText txtNombreCientifico;

  @NonNull
  public final EditText txtNombrePlanta;

  @NonNull
  public final EditText txtNombreVulgar;

  @NonNull
  public final EditText txtPfv;

  @NonNull
  public final EditText txtProteina;

  @NonNull
  public final EditText txtReproduccion;

  @NonNull
  public final EditText txtSubFamilia;

  @NonNull
  public final EditText txtTemperatura;

  @NonNull
  public final EditText txtTolera;

  @NonNull
  public final EditText txtToxicidad;

  @NonNull
  public final EditText txtUso;

  private FragmentHerbarioFormBinding(@NonNull ScrollView rootView, @NonNull Button btnCamara,
      @NonNull Button btnEliminarHerbario, @NonNull Button btnGaleria,
      @NonNull Button btnGuardarHerbario, @NonNull Button btnLens, @NonNull ImageView imgfotos,
      @NonNull RadioGroup rgTipo, @NonNull EditText txtAltitud,
      @NonNull EditText txtCaracteristicas, @NonNull EditText txtCeniza,
      @NonNull EditText txtCrecimiento, @NonNull EditText txtDigestionalidad,
      @NonNull EditText txtEe, @NonNull EditText txtEln, @NonNull EditText txtFamilia,
      @NonNull EditText txtFb, @NonNull EditText txtFloracion, @NonNull EditText txtNoTolera,
      @NonNull EditText txtNombreCientifico, @NonNull EditText txtNombrePlanta,
      @NonNull EditText txtNombreVulgar, @NonNull EditText txtPfv, @NonNull EditText txtProteina,
      @NonNull EditText txtReproduccion, @NonNull EditText txtSubFamilia,
      @NonNull EditText txtTemperatura, @NonNull EditText txtTolera, @NonNull EditText txtToxicidad,
      @NonNull EditText txtUso) {
    this.rootView = rootView;
    this.btnCamara = btnCamara;
    this.btnEliminarHerbario = btnEliminarHerbario;
    this.btnGaleria = btnGaleria;
    this.btnGuardarHerbario = btnGuardarHerbario;
    this.btnLens = btnLens;
    this.imgfotos = imgfotos;
    this.rgTipo = rgTipo;
    this.txtAltitud = txtAltitud;
    this.txtCaracteristicas = txtCaracteristicas;
    this.txtCeniza = txtCeniza;
    this.txtCrecimiento = txtCrecimiento;
    this.txtDigestionalidad = txtDigestionalidad;
    this.txtEe = txtEe;
    this.txtEln = txtEln;
    this.txtFamilia = txtFamilia;
    this.txtFb = txtFb;
    this.txtFloracion = txtFloracion;
    this.txtNoTolera = txtNoTolera;
    this.txtNombreCientifico = txtNombreCientifico;
    this.txtNombrePlanta = txtNombrePlanta;
    this.txtNombreVulgar = txtNombreVulgar;
    this.txtPfv = txtPfv;
    this.txtProteina = txtProteina;
    this.txtReproduccion = txtReproduccion;
    this.txtSubFamilia = txtSubFamilia;
    this.txtTemperatura = txtTemperatura;
    this.txtTolera = txtTolera;
    this.txtToxicidad = txtToxicidad;
    this.txtUso = txtUso;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ScrollView return type.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no layout params from a container and
   * is not attached.
   */
  @NonNull
  public static FragmentHerbarioFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHerbarioFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when attachToParent is true. The parent is used only to
    // generate layout params, and the root is added by hand below.
    View root = inflater.inflate(R.layout.fragment_herbario_form, parent, false);
    // Needs a non-null parent when true; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an id is missing, the exception is thrown while the root
    // is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHerbarioFormBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the last id tried.
    int id;
    // The block ends in a return, so the error path after it runs only when a break leaves the
    // block early.
    missingId: {
      // Ids are tried in order of their names, from btnCamara to txtUso. With btnGaleria and
      // txtUso both missing, the break comes at btnGaleria and the message names it, not txtUso.
      id = R.id.btnCamara;
      // The cast fails with a ClassCastException, not the message below, when the view under this
      // id is not a Button.
      Button btnCamara = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCamara == null) {
        break missingId;
      }

      id = R.id.btnEliminarHerbario;
      Button btnEliminarHerbario = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnEliminarHerbario == null) {
        break missingId;
      }

      id = R.id.btnGaleria;
      Button btnGaleria = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGaleria == null) {
        break missingId;
      }

      id = R.id.btnGuardarHerbario;
      Button btnGuardarHerbario = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGuardarHerbario == null) {
        break missingId;
      }

      id = R.id.btnLens;
      Button btnLens = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnLens == null) {
        break missingId;
      }

      id = R.id.imgfotos;
      ImageView imgfotos = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgfotos == null) {
        break missingId;
      }

      id = R.id.rgTipo;
      RadioGroup rgTipo = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgTipo == null) {
        break missingId;
      }

      // From here on, views are cast to EditText. A plain TextView under one of these ids would
      // pass the null check and then fail the cast.
      id = R.id.txtAltitud;
      EditText txtAltitud = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtAltitud == null) {
        break missingId;
      }

      id = R.id.txtCaracteristicas;
      EditText txtCaracteristicas = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtCaracteristicas == null) {
        break missingId;
      }

      id = R.id.txtCeniza;
      EditText txtCeniza = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtCeniza == null) {
        break missingId;
      }

      id = R.id.txtCrecimiento;
      EditText txtCrecimiento = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtCrecimiento == null) {
        break missingId;
      }

      id = R.id.txtDigestionalidad;
      EditText txtDigestionalidad = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtDigestionalidad == null) {
        break missingId;
      }

      id = R.id.txtEe;
      EditText txtEe = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtEe == null) {
        break missingId;
      }

      id = R.id.txtEln;
      EditText txtEln = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtEln == null) {
        break missingId;
      }

      id = R.id.txtFamilia;
      EditText txtFamilia = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtFamilia == null) {
        break missingId;
      }

      id = R.id.txtFb;
      EditText txtFb = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtFb == null) {
        break missingId;
      }

      id = R.id.txtFloracion;
      EditText txtFloracion = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtFloracion == null) {
        break missingId;
      }

      id = R.id.txtNoTolera;
      EditText txtNoTolera = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtNoTolera == null) {
        break missingId;
      }

      id = R.id.txtNombreCientifico;
      EditText txtNombreCientifico = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtNombreCientifico == null) {
        break missingId;
      }

      id = R.id.txtNombrePlanta;
      EditText txtNombrePlanta = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtNombrePlanta == null) {
        break missingId;
      }

      id = R.id.txtNombreVulgar;
      EditText txtNombreVulgar = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtNombreVulgar == null) {
        break missingId;
      }

      id = R.id.txtPfv;
      EditText txtPfv = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtPfv == null) {
        break missingId;
      }

      id = R.id.txtProteina;
      EditText txtProteina = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtProteina == null) {
        break missingId;
      }

      id = R.id.txtReproduccion;
      EditText txtReproduccion = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtReproduccion == null) {
        break missingId;
      }

      id = R.id.txtSubFamilia;
      EditText txtSubFamilia = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtSubFamilia == null) {
        break missingId;
      }

      id = R.id.txtTemperatura;
      EditText txtTemperatura = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtTemperatura == null) {
        break missingId;
      }

      id = R.id.txtTolera;
      EditText txtTolera = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtTolera == null) {
        break missingId;
      }

      id = R.id.txtToxicidad;
      EditText txtToxicidad = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtToxicidad == null) {
        break missingId;
      }

      id = R.id.txtUso;
      EditText txtUso = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (txtUso == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned views. rootView is cast to ScrollView here, so a
      // layout with another root type throws ClassCastException after the searches.
      return new FragmentHerbarioFormBinding((ScrollView) rootView, btnCamara, btnEliminarHerbario,
          btnGaleria, btnGuardarHerbario, btnLens, imgfotos, rgTipo, txtAltitud, txtCaracteristicas,
          txtCeniza, txtCrecimiento, txtDigestionalidad, txtEe, txtEln, txtFamilia, txtFb,
          txtFloracion, txtNoTolera, txtNombreCientifico, txtNombrePlanta, txtNombreVulgar, txtPfv,
          txtProteina, txtReproduccion, txtSubFamilia, txtTemperatura, txtTolera, txtToxicidad,
          txtUso);
    }
    // getResourceName turns the numeric id into a package:id/name string. For example, the message
    // reads "Missing required view with ID: <package>:id/txtUso" when txtUso was the first view
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The local missingId shares its name with the label above; Java keeps labels and variables in
    // separate namespaces, so this compiles.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
