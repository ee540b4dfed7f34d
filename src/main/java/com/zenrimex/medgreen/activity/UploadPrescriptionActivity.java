/*
 * Lets the user send prescription images to the server, then opens the cart. There are two ways
 * in. Camera and gallery clicks first ask for a runtime permission through Dexter. Then they start
 * either the camera with a FileProvider URI or AlbumSelectActivity capped at five picks.
 * onActivityResult gathers the resulting files and upload posts them with Retrofit as multipart
 * images[] parts. Earlier prescriptions load on create into a three-column grid; ticking any of
 * them shows a button that sends their image values joined by commas. Both network paths show one
 * shared non-cancellable progress dialog, and each success starts the cart and finishes this
 * screen.
 */
package com.zenrimex.medgreen.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.RetroApi.ApiService;
import com.zenrimex.medgreen.RetroApi.ServiceBuilder;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.adapter.PastPrescriptionAdapter;
import com.zenrimex.medgreen.listener.PrescriptionClickListener;
import com.zenrimex.medgreen.model.PastPrescription;
import com.zenrimex.medgreen.model.ResponseMainProductPrescription;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Upload a prescription: photos from the camera or the gallery (up to five, through
 * AlbumSelectActivity) go up as multipart images[]; past prescriptions (from earlier orders) can
 * be ticked and added again. Either way the cart opens next.
 */
public class UploadPrescriptionActivity extends AppCompatActivity implements View.OnClickListener,
        VolleyResponseInterface, PrescriptionClickListener {

    /**
     * Request codes that let onActivityResult tell a camera capture from a gallery pick.
     */
    private static final int CAMERA_REQUEST = 100, ALBUM_REQUEST = 2000;
    /**
     * Shared by both upload paths and made non-cancellable in onCreate, so the user can't dismiss
     * it. The Retrofit callbacks, vResponse and vErrorMsg each dismiss it.
     */
    private Dialog dialog;
    private RecyclerView recyclerPastPrescription;
    private View txtPastPrescription;
    private Button btnAddPast;
    private PastPrescriptionAdapter pastPrescriptionAdapter;
    /**
     * The same instance is handed to the adapter. vResponse refills it in place, and
     * onPrescriptionClick and the add button read its selection flags.
     */
    private List<PastPrescription> pastPrescriptions = new ArrayList<>();
    /**
     * Set just before the camera starts and read in onActivityResult. While it is null, a camera
     * result is ignored.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_prescription);
        // Built once and reused for every request this screen sends.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.setCancelable(false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        findViewById(R.id.linearCamera).setOnClickListener(this);
        findViewById(R.id.linearGallery).setOnClickListener(this);
        btnAddPast = findViewById(R.id.btnAddPast);
        btnAddPast.setOnClickListener(this);
        txtPastPrescription = findViewById(R.id.txtPastPrescription);
        recyclerPastPrescription = findViewById(R.id.recyclerPastPrescription);
        // Three thumbnails per row.
        recyclerPastPrescription.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter gets this activity both as context and as the PrescriptionClickListener
        // whose onPrescriptionClick reports ticks.
        pastPrescriptionAdapter = new PastPrescriptionAdapter(pastPrescriptions, this, this);
        recyclerPastPrescription.setAdapter(pastPrescriptionAdapter);
        // With no network the past list is never requested, so the grid stays empty and nothing
        // retries later.
        if (Utility.isNetworkAvaliable(this)) {
            // The reply comes back to vResponse tagged with GET_PAST_PRESCRIPTION_REQ. The
            // progress dialog isn't shown for this load.
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.GET_PAST_PRESCRIPTION_REQ,
                    Constant.GET_PAST_PRESCRIPTION_URL, new HashMap<>());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearCamera:
                // The lambda runs only if Dexter reports that every requested permission was
                // granted. A denial leaves the click with no effect and no message.
                withPermissions(() -> {
                    // A timestamped name gives each capture its own file in app-specific external
                    // storage. The FileProvider's configured paths must include this directory for
                    // getUriForFile to succeed.
                    cameraFile = new File(getExternalFilesDir(null), "IMG_" + System.currentTimeMillis() + ".jpg");
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera app writes the photo through a content URI; a file URI may not leave the app.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile));
                    startActivityForResult(intent, CAMERA_REQUEST);
                }, Manifest.permission.CAMERA);
                break;
            case R.id.linearGallery:
                withPermissions(() -> {
                    Intent intent = new Intent(this, AlbumSelectActivity.class);
                    // AlbumSelectActivity reads "limit" as the most images the user may pick.
                    intent.putExtra("limit", 5);
                    startActivityForResult(intent, ALBUM_REQUEST);
                }, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.btnAddPast:
                // Joins the ticked items' image values with commas and puts no separator before
                // the first. For example, ticked items a.jpg and c.jpg give "a.jpg,c.jpg".
                StringBuilder images = new StringBuilder();
                for (PastPrescription item : pastPrescriptions) {
                    if (item.isSelected())
                        images.append(images.length() > 0 ? "," : "").append(item.getImage());
                }
                // Nothing is sent when no item is ticked or the network is down, and neither case
                // shows a message.
                if (images.length() > 0 && Utility.isNetworkAvaliable(this)) {
                    // Shown before the request; vResponse or vErrorMsg dismisses it.
                    dialog.show();
                    Map<String, String> params = new HashMap<>();
                    params.put("images", images.toString());
                    VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.ADD_PAST_PRESCRIPTION_REQ,
                            Constant.ADD_PAST_PRESCRIPTION_URL, params);
                }
                break;
        }
    }

    /**
     * Runs granted only when every listed permission is granted. A partial grant runs nothing.
     * When the system would want a rationale, the request simply continues without showing one.
     */
    private void withPermissions(Runnable granted, String... permissions) {
        Dexter.withActivity(this)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted())
                            granted.run();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                })
                .onSameThread()
                .check();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Collects the files to upload from whichever source answered.
        List<File> files = new ArrayList<>();
        // A camera result counts only with RESULT_OK and a prepared target file. The photo was
        // written to cameraFile, so data isn't read.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK && cameraFile != null) {
            files.add(cameraFile);
        } else if (requestCode == ALBUM_REQUEST && data != null) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("images");
            for (Image image : images)
                files.add(new File(image.path));
        }
        // A cancelled camera or an empty pick uploads nothing, and the screen stays open.
        if (!files.isEmpty())
            upload(files);
    }

    private void upload(List<File> files) {
        // Without a network only a snackbar appears. The dialog isn't shown, so there is nothing
        // to dismiss.
        if (!Utility.isNetworkAvaliable(this)) {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
            return;
        }
        dialog.show();
        // Headers are rebuilt on each call. Id and User-Token are added only when their stored
        // preference is non-empty, so a signed-out user sends just the first three.
        Map<String, String> header = new HashMap<>();
        header.put("X-Api-Key", "YOUR_API_KEY");
        header.put("device-token", "123456");
        header.put("device-type", "Android");
        if (!Utility.getAppPrefString(this, "Id").equalsIgnoreCase(""))
            header.put("Id", Utility.getAppPrefString(this, "Id"));
        if (!Utility.getAppPrefString(this, "User-Token").equalsIgnoreCase(""))
            header.put("User-Token", Utility.getAppPrefString(this, "User-Token"));
        // Builds one part per file, all under the field name images[] so the server receives an
        // array. For example, two files give two images[] parts, each carrying its own file name.
        MultipartBody.Part[] parts = new MultipartBody.Part[files.size()];
        for (int i = 0; i < files.size(); i++) {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            parts[i] = MultipartBody.Part.createFormData("images[]", files.get(i).getName(), body);
        }
        ServiceBuilder.getClient(this).create(ApiService.class).addProductPerscription(header, parts)
                .enqueue(new Callback<ResponseMainProductPrescription>() {
                    @Override
                    public void onResponse(Call<ResponseMainProductPrescription> call, Response<ResponseMainProductPrescription> response) {
                        dialog.dismiss();
                        // A non-2xx reply only closes the dialog, with no message, and leaves the
                        // screen open for another try.
                        if (response.isSuccessful())
                            openCart();
                    }

                    @Override
                    public void onFailure(Call<ResponseMainProductPrescription> call, Throwable t) {
                        // Network or conversion failures close the dialog and show a generic
                        // toast.
                        dialog.dismiss();
                        Toast.makeText(UploadPrescriptionActivity.this, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The shared end of both paths. Finishing here means Back from the cart doesn't return to this
     * screen.
     */
    private void openCart() {
        startActivity(new Intent(this, CartItemsActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    @Override
    public void onPrescriptionClick(int position, boolean isSelected) {
        pastPrescriptions.get(position).setSelected(isSelected);
        pastPrescriptionAdapter.notifyItemChanged(position);
        boolean any = false;
        // Rescans the whole list instead of counting ticks, so the button stays visible while at
        // least one item is ticked and hides when the last tick goes.
        for (PastPrescription item : pastPrescriptions)
            any |= item.isSelected();
        btnAddPast.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    @Override
    public void vResponse(int requestCode, String response) {
        // The isShowing check matters because the load on create runs without the dialog.
        if (dialog.isShowing())
            dialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // Status 500 is treated as an ended session and shows the log-out dialog, whichever
            // request it answers.
            if (json.getInt("status") == 500) {
                Utility.showLogOutDialog(this);
            } else if (requestCode == Constant.GET_PAST_PRESCRIPTION_REQ && json.getInt("status") == 200) {
                // Gson needs the TypeToken because a generic List<PastPrescription> type can't be
                // passed as a plain class.
                List<PastPrescription> list = new Gson().fromJson(json.getJSONArray("data").toString(),
                        new TypeToken<List<PastPrescription>>() {}.getType());
                // Clearing and refilling in place keeps the adapter's reference valid, so
                // notifyDataSetChanged is enough.
                pastPrescriptions.clear();
                pastPrescriptions.addAll(list);
                pastPrescriptionAdapter.notifyDataSetChanged();
                // The heading shows only when there is at least one past prescription.
                txtPastPrescription.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
            } else if (requestCode == Constant.ADD_PAST_PRESCRIPTION_REQ && json.getInt("status") == 200) {
                openCart();
            }
        } catch (JSONException e) {
            // A reply that isn't JSON or lacks "status" is only logged; the dialog is already
            // closed by then.
            e.printStackTrace();
        }
    }

    @Override
    public void vErrorMsg(int requestCode, String error) {
        // Request errors only close the dialog; no message is shown and the screen stays.
        if (dialog.isShowing())
            dialog.dismiss();
    }
}
