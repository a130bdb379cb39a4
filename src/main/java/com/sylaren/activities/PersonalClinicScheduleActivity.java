/*
 * Lets a doctor view and edit the weekly schedule and photos of each hospital or clinic linked to
 * their account, and link further hospitals. On create, the doctor's hospital list is fetched, the
 * first entry is selected, and its schedule is loaded into a list of day entries. The day buttons
 * and six time fields show one entry at a time. In edit mode, OK merges the two check boxes and
 * the form times into those entries, posts them, and reloads the schedule when the server reports
 * success. A photo that is taken or picked passes through a crop step and is uploaded by a
 * background task, which then reloads the schedule so the image grid refreshes.
 */
package com.sylaren.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.sylaren.ServerUtil.AndroidMultiPartEntity;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.Utils.ConnectionDector;
import com.sylaren.Utils.EndlessRecyclerOnScrollListener;
import com.sylaren.Utils.PreferenceUtils;
import com.sylaren.Utils.Utility;
import com.sylaren.activities.adapters.HospitalImageListAdapter;
import com.sylaren.activities.adapters.HospitalListAdapter3;
import com.sylaren.models.HospitalModel;
import com.sylaren.models.ScheduleModel;
import com.yalantis.ucrop.UCrop;

import doctor.whr.com.whrdoctor.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalClinicScheduleActivity extends AppCompatActivity {

    /**
     * Request code for the thumbnail camera intent. It is used below Android N and from the
     * permission result for code 101. The photo comes back as a Bitmap in the result's "data"
     * extra, not as a file.
     */
    private static final int REQUEST_CAMERA = 600;
    /**
     * Request code shared by every gallery and chooser intent. The picked image's content Uri
     * arrives in the result data and goes straight to the crop step.
     */
    private static final int SELECT_FILE = 500;
    private static final int PERMISSION_ALL = 1;
    /**
     * Volley queue taken from CustomVolleyRequestQueue in onCreate. Every server call in this
     * class adds its request here with the tag "get".
     */
    private RequestQueue mQueue;
    Context context;
    ConnectionDector dector;
    PreferenceUtils pref;
    String TAG = this.getClass().getSimpleName();

    /**
     * The order of this array fixes the index of each day. Monday is 0 and Sunday is 6, which is
     * the mapping the day-button switch passes to setTimeForDay. The local placeholder entries are
     * built in this same order.
     */
    String[] days = new String[]{"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
    /**
     * Hospitals linked to the doctor, shown in the horizontal list. GetHospitalList fills it and
     * addHospital appends to it.
     */
    ArrayList<HospitalModel> hospitalModels = new ArrayList<>();
    /**
     * Images of the selected hospital, passed to the image adapter's constructor. The code clears
     * and refills this list in place and then calls notifyDataSetChanged, so the reference must
     * not be replaced.
     */
    ArrayList<ScheduleModel.HospitalImages> arrayList = new ArrayList<>();
    Gson gson = new Gson();
    ProgressBar progressBar2;
    LinearLayout progressBar;
    /**
     * Day entries for the selected hospital. The local defaults are seven entries in days order.
     * GetDoctorPersonalClinic replaces the whole list with the server's list, or with new defaults
     * when the server sends none.
     */
    List<ScheduleModel.DoctorSchedule> schedules = new ArrayList<>();
    /**
     * Scratch list for the save payload. UpdateDoctorPersonalClinic fills it, serialises it, then
     * clears it.
     */
    List<ScheduleModel.DoctorSchedule> schedulesSelected = new ArrayList<>();
    /**
     * The entry currently shown in the time fields, set only by setTimeForDay. The save code
     * compares day names against it to find which day is on screen.
     */
    ScheduleModel.DoctorSchedule schedule;
    /**
     * Hospital whose schedule is on screen. Its id is sent as "hospid" when saving and as "hid"
     * with an image upload, and its personal-clinic flag decides whether photos can be added or
     * deleted.
     */
    HospitalModel hospitalModelCurrent;
    ScheduleModel personalClinic;
    /**
     * Last row tapped in the add-hospital dialog. The dialog's set button adds it only when this
     * is non-null.
     */
    HospitalModel hospitalModelToAdd;
    TextView txtTitle;

    LinearLayout lineOk,lineEdit;
    Button btnMon, btnTue, btnWed, btnThu, btnFri, btnSat, btnSun;
    Button btnCancel, btnOk, btnEdit;
    CheckBox checkWeekDays, checkSundayHoliday;
    TextView edtMFrom, edtMTo, edtAFrom, edtATo, edtEFrom, edtETo;
    RecyclerView recyclerHospital, recyclerHospitalImages;
    HospitalListAdapter3 hospitalListAdapter,hospitalListAdapter2;
    TextView txtAddNewClinic;
    HospitalImageListAdapter imageListAdapter;
    FrameLayout frameLayout;
    EndlessRecyclerOnScrollListener scrollListener;
    /**
     * The image file to upload. For the Android N camera path it points at photo.jpg in external
     * storage, and handleCropResult then replaces it with the cropped file in the cache directory.
     */
    private File cameraFilefile;
    private String sourcepathImgString;
    private Uri outputFileUri;
    public void showMessage(String msg) {
        GlobalVar.showMessage(msg, context);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The toolbar's up arrow reports android.R.id.home and is routed to the back action. The super
     * call still runs for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_clinic_schedule);

        // The context field is set first because every later call in the class, including the
        // listeners and adapters, uses it.
        context = PersonalClinicScheduleActivity.this;
        GlobalVar.errorLog("Activity Name", this.getClass().getSimpleName(), this.getClass().getSimpleName());

        dector = new ConnectionDector(context);
        pref = new PreferenceUtils(context);

        // The queue must exist before GetHospitalList runs below, because the response is posted
        // through it.
        mQueue = CustomVolleyRequestQueue.getInstance(this.context).getRequestQueue();

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these calls
        // must stay after that line.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        getSupportActionBar().setTitle("Update Clinic");


        lineOk = findViewById(R.id.lineOk);
        lineEdit = findViewById(R.id.lineEdit);
        txtAddNewClinic = findViewById(R.id.txtAddNewClinic);
        frameLayout = findViewById(R.id.frameLayout);

        btnMon = findViewById(R.id.btnMon1);
        // All seven day buttons share one listener. It is a field initialiser, so it already
        // exists when onCreate runs.
        btnMon.setOnClickListener(onClickListener);

        btnTue = findViewById(R.id.btnTue1);
        btnTue.setOnClickListener(onClickListener);

        btnWed = findViewById(R.id.btnWed1);
        btnWed.setOnClickListener(onClickListener);

        btnThu = findViewById(R.id.btnThu1);
        btnThu.setOnClickListener(onClickListener);

        btnFri = findViewById(R.id.btnFri1);
        btnFri.setOnClickListener(onClickListener);

        btnSat = findViewById(R.id.btnSat1);
        btnSat.setOnClickListener(onClickListener);

        btnSun = findViewById(R.id.btnSun1);
        btnSun.setOnClickListener(onClickListener);

        btnCancel = findViewById(R.id.btnCancel);
        btnOk = findViewById(R.id.btnOk);
        checkWeekDays = findViewById(R.id.checkWeekDays);
        checkSundayHoliday = findViewById(R.id.checkSundayHoliday);
        btnEdit = findViewById(R.id.btnEdit);

        edtMFrom = findViewById(R.id.edtMFrom);
        edtMTo = findViewById(R.id.edtMTo);
        edtAFrom = findViewById(R.id.edtAFrom);
        edtATo = findViewById(R.id.edtATo);
        edtEFrom = findViewById(R.id.edtEFrom);
        edtETo = findViewById(R.id.edtETo);

        recyclerHospital = findViewById(R.id.recyclerHospital);
        recyclerHospital.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // Tapping a hospital in the top list makes it current and loads its schedule and images
        // from the server.
        HospitalListAdapter3.OnClickListener onClickListener1 = modelcurrent -> {
            hospitalModelCurrent = modelcurrent;
            GetDoctorPersonalClinic(hospitalModelCurrent);
        };
        hospitalListAdapter = new HospitalListAdapter3(context, onClickListener1,1);
        recyclerHospital.setAdapter(hospitalListAdapter);

        // The hospital list is requested only while connected. Otherwise only a message is shown
        // and the lists stay empty until the activity is created again.
        if (dector.isConnectingToInternet())
            GetHospitalList();
        else
            showMessage("No Internet Connection");

        recyclerHospitalImages = findViewById(R.id.recyclerHospitalImages);
        // Clinic images are laid out three per row.
        recyclerHospitalImages.setLayoutManager(new GridLayoutManager(context, 3));
        imageListAdapter = new HospitalImageListAdapter(arrayList, context);
        recyclerHospitalImages.setAdapter(imageListAdapter);
        // A plain tap on an image only shows a message. The delete action sends the image id to
        // the server and drops the image from the grid on success.
        imageListAdapter.setOnClickListener(new HospitalImageListAdapter.OnClickListener() {
            @Override
            public void onClickItem(ScheduleModel.HospitalImages images) {
                showMessage("image");
            }

            @Override
            public void onClickItemDelete(ScheduleModel.HospitalImages images) {
                DeleteHospitalImage(images);
            }
        });

        // The screen opens in view mode: the time fields are disabled and the Edit row is shown
        // instead of OK and Cancel.
        disableEditMode();

        btnEdit.setOnClickListener(view -> {
            enableEditMode();
        });
        btnCancel.setOnClickListener(view -> {
            disableEditMode();
        });
        btnOk.setOnClickListener(view -> {
            UpdateDoctorPersonalClinic();
        });
        // Seven placeholder entries, all times "00:00:00", give setTimeForDay(0) data to show
        // before the server replies. The schedule response replaces them.
        for (String day : days) {
            ScheduleModel.DoctorSchedule schedule = new ScheduleModel.DoctorSchedule("00:00:00", "00:00:00", "00:00:00", "00:00:00", day, "00:00:00", "00:00:00", false);
            schedules.add(schedule);
        }
        // Monday (index 0) is shown and its button highlighted, matching what
        // GetDoctorPersonalClinic does after each load.
        setTimeForDay(0);
        btnMon.setBackgroundColor(context.getResources().getColor(R.color.primary));
        btnMon.setTextColor(context.getResources().getColor(R.color.white));

        // Tapping the photo frame starts the take-or-pick flow. The frame is visible only when the
        // current hospital is a personal clinic.
        frameLayout.setOnClickListener(view -> {
            selectImage();
        });

        txtAddNewClinic.setOnClickListener(view -> {
            // Opens the dialog that pages through and searches all hospitals, so one can be linked
            // to the doctor.
            AnotherClinicDialog("a");
        });
    }

    /**
     * Enables the six time fields with a bordered background and swaps the Edit row for the OK and
     * Cancel row. disableEditMode is its exact mirror.
     */
    public void enableEditMode() {
        edtMFrom.setEnabled(true);
        edtMFrom.setBackground(getResources().getDrawable(R.drawable.border));

        edtMTo.setEnabled(true);
        edtMTo.setBackground(getResources().getDrawable(R.drawable.border));

        edtAFrom.setEnabled(true);
        edtAFrom.setBackground(getResources().getDrawable(R.drawable.border));

        edtATo.setEnabled(true);
        edtATo.setBackground(getResources().getDrawable(R.drawable.border));

        edtEFrom.setEnabled(true);
        edtEFrom.setBackground(getResources().getDrawable(R.drawable.border));

        edtETo.setEnabled(true);
        edtETo.setBackground(getResources().getDrawable(R.drawable.border));

        lineOk.setVisibility(View.VISIBLE);
        lineEdit.setVisibility(View.GONE);

    }

    /**
     * Disables the fields and clears their background. It does not reset the field text, so typed
     * values stay on screen until setTimeForDay runs again.
     */
    public void disableEditMode() {
        edtMFrom.setEnabled(false);
        edtMFrom.setBackground(null);

        edtMTo.setEnabled(false);
        edtMTo.setBackground(null);

        edtAFrom.setEnabled(false);
        edtAFrom.setBackground(null);

        edtATo.setEnabled(false);
        edtATo.setBackground(null);

        edtEFrom.setEnabled(false);
        edtEFrom.setBackground(null);

        edtETo.setEnabled(false);
        edtETo.setBackground(null);

        lineOk.setVisibility(View.GONE);
        lineEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Shows one day entry. The index must be below schedules.size(). Switching days overwrites the
     * fields with the stored entry, so typed but unsaved times for the previous day are lost. For
     * example, edit Monday's morning, tap Tue, and Monday's typed values are gone from the form
     * and were never written to its entry.
     */
    public void setTimeForDay(int index) {
        schedule = schedules.get(index);
        Log.e(TAG, schedule.getDay());
        edtMFrom.setText(schedule.getMorningFrom());
        edtMTo.setText(schedule.getMorningTo());
        edtAFrom.setText(schedule.getAfternoonFrom());
        edtATo.setText(schedule.getAfternoonTo());
        edtEFrom.setText(schedule.getNightFrom());
        edtETo.setText(schedule.getNightTo());
    }

    /**
     * Resets every day button, highlights the tapped one, and maps its id to an index in days
     * order. The highlight is applied before the switch, so it does not depend on which case
     * matches.
     */
    View.OnClickListener onClickListener = view -> {
        setNormal();
        Button btn = (Button) view;
        btn.setBackgroundColor(context.getResources().getColor(R.color.primary));
        btn.setTextColor(context.getResources().getColor(R.color.white));
        switch (view.getId()) {
            case R.id.btnMon1:
                setTimeForDay(0);
                break;
            case R.id.btnTue1:
                setTimeForDay(1);
                break;
            case R.id.btnWed1:
                setTimeForDay(2);
                break;
            case R.id.btnThu1:
                setTimeForDay(3);
                break;
            case R.id.btnFri1:
                setTimeForDay(4);
                break;
            case R.id.btnSat1:
                setTimeForDay(5);
                break;
            case R.id.btnSun1:
                setTimeForDay(6);
                break;
        }
    };

    /**
     * Restores all seven buttons to the bordered, black-text style. Calling it before highlighting
     * one button leaves exactly one day highlighted.
     */
    public void setNormal() {
        btnMon.setBackground(context.getResources().getDrawable(R.drawable.round_corner_black_border));
        btnMon.setTextColor(context.getResources().getColor(R.color.black));
        btnTue.setBackground(context.getResources().getDrawable(R.drawable.round_corner_black_border));
        btnTue.setTextColor(context.getResources().getColor(R.color.black));
        btnWed.setBackground(context.getResources().getDrawable(R.drawable.round_corner_black_border));
        btnWed.setTextColor(context.getResources().getColor(R.color.black));
        btnThu.setBackground(context.getResources().getDrawable(R.drawable.round_corner_black_border));
        btnThu.setTextColor(context.getResources().getColor(R.color.black));
        btnFri.setBackground(context.getResources().getDrawable(R.drawable.round_corner_black_border));
        btnFri.setTextColor(context.getResources().getColor(R.color.black));
        btnSat.setBackground(context.getResources().getDrawable(R.drawable.round_corner_black_border));
        btnSat.setTextColor(context.getResources().getColor(R.color.black));
        btnSun.setBackground(context.getResources().getDrawable(R.drawable.round_corner_black_border));
        btnSun.setTextColor(context.getResources().getColor(R.color.black));
    }
    /**
     * Offers camera, gallery or cancel, matching the tapped item by its string text.
     * Utility.checkPermission is evaluated on every tap; when it returns false, neither intent
     * starts from this dialog.
     */
    private void selectImage() {
        final CharSequence[] items = {getString(R.string.TakePhoto), getString(R.string.ChooseFromLibrary),
                getString(R.string.Cancel)};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.AddPhoto));
        builder.setItems(items, (dialog, item) -> {
            boolean result = Utility.checkPermission(context);

            if (items[item].toString().equals(getString(R.string.TakePhoto))) {
                if (result) {
                    cameraIntent();
                }

            } else if (items[item].equals(getString(R.string.ChooseFromLibrary))) {
                if (result) {
                    galleryIntent();
                }

            } else if (items[item].equals(getString(R.string.Cancel))) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
    /**
     * TedPermission asks for storage read, storage write and camera together. The capture intent
     * starts only in the granted callback, so nothing is launched until the user answers.
     */
    private void cameraIntent() {
        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // Marks the upload as coming from the camera file, so the upload task reads
                // cameraFilefile.
                iscamaraFile = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        GlobalVar.errorLog(TAG, "VERSION_CODES.N", "501");
                        cameraFilefile = null;
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // From Android N, the full-size photo is written to photo.jpg at the root
                        // of external storage. It is passed to the camera as a FileProvider
                        // content Uri, whose authority string must match the provider declared for
                        // the app.
                        cameraFilefile = new File(Environment.getExternalStorageDirectory().getPath(), "photo.jpg");
                        outputFileUri = FileProvider.getUriForFile(PersonalClinicScheduleActivity.this.context, "doctor.whr.com.whrdoctor.provider", cameraFilefile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                        // Request code 501 marks this full-size capture. onActivityResult rebuilds
                        // the same file path for it, because this result carries no image data.
                        startActivityForResult(intent, 501);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Below Android N, only a thumbnail is returned, under REQUEST_CAMERA.
                    Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, REQUEST_CAMERA);
                }
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                // On denial the flag is cleared, and the toast lists the permissions that were
                // refused.
                iscamaraFile = false;
                Toast.makeText(context, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
            }
        };

        new TedPermission(context)
                .setPermissionListener(permissionListener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .check();
    }
    /**
     * Clears the camera flag, then opens an image picker. From Android N, one explicit ACTION_PICK
     * intent is built per installed handler, skipping three packages. For example, four handlers
     * with one skipped give three intents. The first becomes the chooser's target and the other
     * two go in EXTRA_INITIAL_INTENTS. When none are found or all are skipped, a plain chooser is
     * used. Older versions use ACTION_GET_CONTENT.
     */
    private void galleryIntent() {
        iscamaraFile = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<Intent> targetedShareIntents = new ArrayList<>();

            Intent shareIntent = new Intent();
            shareIntent.setType("image/*");
            shareIntent.setAction(Intent.ACTION_PICK);
            shareIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

            // Lists every activity that can handle the pick intent. Flags 0 means no extra match
            // filtering.
            List<ResolveInfo> resInfo = this.getApplicationContext().getPackageManager().queryIntentActivities(shareIntent, 0);
            if (!resInfo.isEmpty()) {
                for (ResolveInfo info : resInfo) {
                    Intent targetedShare = new Intent();
                    targetedShare.setType("image/*");
                    targetedShare.setAction(Intent.ACTION_PICK);
                    targetedShare.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

                    String packageName = info.activityInfo.packageName;

                    // these pickers are left out of the chooser
                    if (packageName.equals("com.google.android.apps.photos") ||
                            packageName.equals("com.google.android.apps.plus") ||
                            packageName.equals("com.android.documentsui"))
                        continue;

                    targetedShare.setPackage(packageName);
                    targetedShareIntents.add(targetedShare);
                }
                if (targetedShareIntents.size() > 0) {
                    // remove(0) takes the first intent out of the list so it is not shown twice,
                    // once as the target and once among the initial intents.
                    Intent chooser = Intent.createChooser(targetedShareIntents.remove(0), "Select Picture");
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));
                    startActivityForResult(chooser, SELECT_FILE);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_FILE);
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_FILE);
            }
        } else {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Handles request codes 101 and 102, and only the first grant result is read. Any other
        // code goes to the superclass.
        switch (requestCode) {

            // camera permission request
            case 101:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, REQUEST_CAMERA);
                }
                break;
            // gallery permission request
            case 102:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent openGallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    openGallery.setType("image/*");
                    startActivityForResult(Intent.createChooser(openGallery, "Select File"), SELECT_FILE);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * UCrop.getOutput gives the Uri of the cropped file. Its path becomes cameraFilefile, and the
     * upload task starts only when that file exists. A null Uri or a missing file is only logged.
     */
    private void handleCropResult(@NonNull Intent result) {
        GlobalVar.errorLog(TAG, "handleCropResult", "handleCropResult");
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            GlobalVar.errorLog(TAG, "cameraFilefile", resultUri.getPath());
            cameraFilefile = new File(resultUri.getPath());
            if (cameraFilefile.exists()) {
                if (cameraFilefile.exists()) {
                    UpdateDoctorProfileImage updateDoctorProfileImage = new UpdateDoctorProfileImage(context);
                    updateDoctorProfileImage.execute();
                }
            } else
                GlobalVar.errorLog(TAG, "cameraFilefile", "NOT EXIST");
        } else {
            GlobalVar.errorLog(TAG, "resultUri", "null");
        }
    }

    private void startCropActivity(Uri uri) {
        // A millisecond timestamp in the name gives each crop its own file in the cache directory,
        // so an earlier crop is not reused.
        String destinationFileName = System.currentTimeMillis() + "_Crop.jpg";
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        uCrop = basisConfig(uCrop);
        // UCrop returns its result to onActivityResult under UCrop.REQUEST_CROP.
        uCrop.start(PersonalClinicScheduleActivity.this);
    }

    private UCrop basisConfig(@NonNull UCrop uCrop) {
        // Keeps the crop frame at the source image's aspect ratio.
        uCrop.useSourceImageAspectRatio();
        return uCrop;
    }
    /**
     * Length of the upload body in bytes, set in doInBackground before the request is executed.
     * The progress callback divides by it.
     */
    private long totalSize = 0;
    /**
     * True after camera permission is granted; false after the gallery is chosen or permission is
     * denied. The upload task reads it to choose its file.
     */
    private boolean iscamaraFile = false;
    /**
     * Routes each successful result. A thumbnail is saved to the media store to get a Uri, a
     * full-size capture is read back from photo.jpg, and a picked image uses its content Uri. All
     * three go to the crop step, and a crop result goes to the upload. Results other than
     * RESULT_OK are only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // The thumbnail Bitmap is in the extras under "data". It is stored through
                // getImageUri because UCrop needs a Uri as its source.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                Uri tempUri = getImageUri(context, photo);
                startCropActivity(tempUri);

            } else if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);

            } else if (requestCode == 501) {
                GlobalVar.errorLog(TAG, "REQUEST_CAMERA", "501");
                // The camera wrote to the EXTRA_OUTPUT Uri and returned no data, so the file is
                // rebuilt from the same fixed path used in cameraIntent.
                cameraFilefile = new File(Environment.getExternalStorageDirectory().getPath(), "photo.jpg");
                Uri selectedUri = Uri.fromFile(cameraFilefile);
                if (selectedUri != null)
                    startCropActivity(selectedUri);
                else
                    GlobalVar.errorLog(TAG, "selectedUri", "null");
            } else if (requestCode == SELECT_FILE) {
                // A null data Uri skips the crop, and nothing is uploaded.
                Uri contentURI = data.getData();
                if (contentURI != null) {
                    startCropActivity(contentURI);
                }
                GlobalVar.errorLog(TAG, "REQUEST_CAMERA", "NO");
            }
        } else
            GlobalVar.errorLog(TAG, "RESULT_OK", "ELSE");
    }

    /**
     * MediaStore.Images.Media.insertImage saves the bitmap to the shared image collection under
     * the title "Title" and returns its content Uri as a string, which is parsed into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }
    /**
     * The image is dropped from the list on screen on any successful HTTP response; the body is
     * only logged. On error only the progress dialog is hidden.
     */
    private void DeleteHospitalImage(ScheduleModel.HospitalImages hospitalModel) {
        GlobalVar.showProgress(context, "Deleting Clinic Image.....", false);
        String url = GlobalVar.ServerAddress + "Doctor/DeleteHospitalImagies";
        JSONObject object = new JSONObject();
        try {
            // The image's id is the only field the delete endpoint receives.
            object.put("id", hospitalModel.getId());
            GlobalVar.errorLog(TAG, "url", url);
            GlobalVar.errorLog(TAG, "obj", object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        CustomJSONObjectRequest jsObjRequest = new CustomJSONObjectRequest(Request.Method.POST, url, object, response -> {
            GlobalVar.errorLog(TAG, "DeleteHospitalImage", response.toString());
            GlobalVar.hideProgress();
            // List.remove(Object) matches with equals, so the instance passed from the adapter
            // callback is found and removed from the list the adapter shows.
            arrayList.remove(hospitalModel);
            imageListAdapter.notifyDataSetChanged();

        }, error -> {
            GlobalVar.hideProgress();
        });

        // Adding request to request queue
        jsObjRequest.setTag("get");
        mQueue.add(jsObjRequest);
    }
    /**
     * Fetches the doctor's linked hospitals. It appends them to hospitalModels, selects the first,
     * and loads that hospital's schedule. An empty array leaves nothing selected, and a response
     * without "hospitals" is caught as a JSONException and only printed.
     */
    private void GetHospitalList() {
        GlobalVar.showProgress(context, "Getting Clinic.....", false);
        String url = GlobalVar.ServerAddress + "Doctor/GetMyHospitalListV1";
        JSONObject object = new JSONObject();
        try {
            object.put("did", pref.getDoctorId());
            GlobalVar.errorLog(TAG, "url", url);
            GlobalVar.errorLog(TAG, "obj", object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        CustomJSONObjectRequest jsObjRequest = new CustomJSONObjectRequest(Request.Method.POST, url, object, response -> {
            GlobalVar.hideProgress();
            GlobalVar.errorLog(TAG, "GetHospitalList", response.toString());
            try {
                JSONArray jsonArray = response.getJSONArray("hospitals");

                if (jsonArray != null && jsonArray.length() > 0) {
                    Type listType = new TypeToken<List<HospitalModel>>() {
                    }.getType();
                    // The list is appended to, not replaced. This runs only from onCreate, so
                    // hospitalModels starts empty here.
                    hospitalModels.addAll(GlobalVar.getGsonArray(jsonArray, listType));
                    hospitalListAdapter.loadItems(hospitalModels);

                    // The first hospital becomes current and is marked selected in the adapter
                    // before its schedule is requested, so the highlight and the loaded data
                    // agree.
                    hospitalModelCurrent = hospitalModels.get(0);
                    hospitalListAdapter.selectedObject(hospitalModelCurrent);
                    GetDoctorPersonalClinic(hospitalModelCurrent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            GlobalVar.hideProgress();
        });

        // Adding request to request queue
        jsObjRequest.setTag("get");
        mQueue.add(jsObjRequest);
    }
    /**
     * A time field as HH:mm:ss: a bare hour ("9") gets ":00:00", hours and minutes get ":00", and
     * a full time is sent as it is.
     */
    private String time(TextView field) {
        String text = field.getText().toString().trim();
        // An empty field splits into one part, so "" is sent as ":00:00". The input "9:30" has two
        // parts and becomes "9:30:00".
        int parts = text.split(":").length;
        return parts >= 3 ? text : parts == 2 ? text + ":00" : text + ":00:00";
    }

    /**
     * Builds the schedule payload from the day entries, the form fields and the two check boxes,
     * then posts it. Entries are changed in place, so the local list holds the new times even if
     * the request fails. A later server reload replaces them.
     */
    private void UpdateDoctorPersonalClinic() {
        GlobalVar.showProgress(context, "Updating Clinic Schedule.....", false);
        String url = GlobalVar.ServerAddress + "Doctor/SaveDoctorSchedule";
        JSONObject object = new JSONObject();
        try {
            object.put("docid", pref.getDoctorId());
            object.put("hospid", hospitalModelCurrent.getId());
            object.put("ispersonalclinic", hospitalModelCurrent.isPersonalclinic());

            GlobalVar.errorLog(TAG, "schedules", String.valueOf(schedules.size()));

            for (ScheduleModel.DoctorSchedule scheduleModel : schedules) {
                // Both check boxes are copied onto every entry before the branches below read
                // them. Each entry therefore falls into exactly one of the four cases, and every
                // entry is added to the payload once.
                scheduleModel.setWeekdays(checkWeekDays.isChecked());
                scheduleModel.setHolydayonSunday(checkSundayHoliday.isChecked());

                // Neither box is checked. Only the entry whose day name equals the day on screen
                // takes the form times, and the other days keep their stored times.
                if (!scheduleModel.isHolydayonSunday() && !scheduleModel.isWeekdays()) {
                    if (scheduleModel.getDay().equals(schedule.getDay())) {
                        // The fields are sent as HH:mm:ss, so "9" is sent as "9:00:00" and a
                        // stored "09:00:00" as it is.
                        scheduleModel.setMorningFrom(time(edtMFrom));
                        scheduleModel.setMorningTo(time(edtMTo));
                        scheduleModel.setAfternoonFrom(time(edtAFrom));
                        scheduleModel.setAfternoonTo(time(edtATo));
                        scheduleModel.setNightFrom(time(edtEFrom));
                        scheduleModel.setNightTo(time(edtETo));
                        GlobalVar.errorLog(TAG, "updated single", scheduleModel.getDay());
                    }
                    schedulesSelected.add(scheduleModel);
                    continue;
                }
                // Both boxes are checked. Sunday's entry is zeroed, and every other day
                // takes the same form times.
                if (scheduleModel.isHolydayonSunday() && scheduleModel.isWeekdays()) {
                    if (scheduleModel.getDay().equalsIgnoreCase("sun")) {
                        scheduleModel.setMorningFrom("00:00:00");
                        scheduleModel.setMorningTo("00:00:00");
                        scheduleModel.setAfternoonFrom("00:00:00");
                        scheduleModel.setAfternoonTo("00:00:00");
                        scheduleModel.setNightFrom("00:00:00");
                        scheduleModel.setNightTo("00:00:00");
                    } else {
                        scheduleModel.setMorningFrom(time(edtMFrom));
                        scheduleModel.setMorningTo(time(edtMTo));
                        scheduleModel.setAfternoonFrom(time(edtAFrom));
                        scheduleModel.setAfternoonTo(time(edtATo));
                        scheduleModel.setNightFrom(time(edtEFrom));
                        scheduleModel.setNightTo(time(edtETo));
                    }
                    schedulesSelected.add(scheduleModel);
                    continue;
                }
                // Weekdays only. Every entry, Sunday included, takes the form times.
                if (!scheduleModel.isHolydayonSunday() && scheduleModel.isWeekdays()) {
                    scheduleModel.setMorningFrom(time(edtMFrom));
                    scheduleModel.setMorningTo(time(edtMTo));
                    scheduleModel.setAfternoonFrom(time(edtAFrom));
                    scheduleModel.setAfternoonTo(time(edtATo));
                    scheduleModel.setNightFrom(time(edtEFrom));
                    scheduleModel.setNightTo(time(edtETo));
                    schedulesSelected.add(scheduleModel);
                    continue;
                }
                // Sunday holiday only. Sunday's entry is zeroed, and of the other days only the
                // one on screen takes the form times.
                if (scheduleModel.isHolydayonSunday() && !scheduleModel.isWeekdays()) {
                    if (scheduleModel.getDay().equalsIgnoreCase("sun")) {
                        scheduleModel.setMorningFrom("00:00:00");
                        scheduleModel.setMorningTo("00:00:00");
                        scheduleModel.setAfternoonFrom("00:00:00");
                        scheduleModel.setAfternoonTo("00:00:00");
                        scheduleModel.setNightFrom("00:00:00");
                        scheduleModel.setNightTo("00:00:00");
                    } else {
                        if (scheduleModel.getDay().equals(schedule.getDay())) {
                            scheduleModel.setMorningFrom(time(edtMFrom));
                            scheduleModel.setMorningTo(time(edtMTo));
                            scheduleModel.setAfternoonFrom(time(edtAFrom));
                            scheduleModel.setAfternoonTo(time(edtATo));
                            scheduleModel.setNightFrom(time(edtEFrom));
                            scheduleModel.setNightTo(time(edtETo));
                        }
                    }
                    schedulesSelected.add(scheduleModel);
                    continue;
                }
            }
            // The list is serialised by Gson into a JSON string and stored as a string value under
            // "doc_schedule", not as a nested JSON array.
            object.put("doc_schedule", gson.toJson(schedulesSelected));
            GlobalVar.errorLog(TAG, "url", url);
            GlobalVar.errorLog(TAG, "obj", object.toString());
            // Cleared after serialising so the next save starts from an empty list. The payload
            // already holds the string.
            schedulesSelected.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        CustomJSONObjectRequest jsObjRequest = new CustomJSONObjectRequest(Request.Method.POST, url, object, response -> {
            GlobalVar.errorLog(TAG, "UpdateDoctorPersonalClinic", response.toString());
            GlobalVar.hideProgress();
            try {
                // On a true "result" the form leaves edit mode and the schedule is reloaded from
                // the server. On false, only a message is shown and edit mode stays on.
                if (response.getBoolean("result")) {
                    disableEditMode();
                    GetDoctorPersonalClinic( hospitalModelCurrent);
                    showMessage("Scheduled Updated Successfully");
                } else {
                    showMessage("Scheduled Failed to Updated");

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            GlobalVar.hideProgress();

        });

        // Adding request to request queue
        jsObjRequest.setTag("get");
        mQueue.add(jsObjRequest);
    }
    /**
     * Makes the given hospital current, then posts the doctor id and hospital id. The "Schedule"
     * object is parsed into a ScheduleModel, which replaces the day entries and the image list.
     * Whether the hospital is a personal clinic decides the photo controls. The form is then reset
     * to the first entry with the Monday button highlighted.
     */
    private void GetDoctorPersonalClinic(HospitalModel hospitalModel) {
        GlobalVar.showProgress(context, "Loading.....", false);
        String url = GlobalVar.ServerAddress + "Doctor/GetDoctorOtherHospital";
        JSONObject object = new JSONObject();
        try {
            hospitalModelCurrent = hospitalModel;
            object.put("did", pref.getDoctorId());
            object.put("hid", hospitalModel.getId());
            GlobalVar.errorLog(TAG, "url", url);
            GlobalVar.errorLog(TAG, "obj", object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        CustomJSONObjectRequest jsObjRequest = new CustomJSONObjectRequest(Request.Method.POST, url, object, response -> {
            GlobalVar.errorLog(TAG, "GetDoctorPersonalClinic", response.toString());
            GlobalVar.hideProgress();
            try {

                Type type = new TypeToken<ScheduleModel>() {
                }.getType();
                personalClinic = (ScheduleModel) GlobalVar.getGsonObject(response.getJSONObject("Schedule"), type);

                // The server's list replaces the local one outright. The Monday button shows index
                // 0, whatever day the first entry in the server's list holds.
                schedules = personalClinic.getDoctorSchedule();
                arrayList.clear();
                if (personalClinic.getHospitalimgpath() != null)
                    arrayList.addAll(personalClinic.getHospitalimgpath());
                imageListAdapter.notifyDataSetChanged();
                // The personal-clinic flag is passed to the image adapter and also shows or hides
                // the add-photo frame.
                imageListAdapter.setPersonal(hospitalModelCurrent.isPersonalclinic());
                if (hospitalModelCurrent.isPersonalclinic())
                    frameLayout.setVisibility(View.VISIBLE);
                else
                    frameLayout.setVisibility(View.GONE);
                // A null or empty server schedule falls back to seven zeroed entries in days
                // order, so setTimeForDay(0) always has an entry to read.
                if (schedules == null || schedules.isEmpty()) {
                    schedules = new ArrayList<>();
                    for (String day : days) {
                        ScheduleModel.DoctorSchedule schedule = new ScheduleModel.DoctorSchedule("00:00:00", "00:00:00", "00:00:00", "00:00:00", day, "00:00:00", "00:00:00", false);
                        schedules.add(schedule);
                    }
                }
                setNormal();
                setTimeForDay(0);
                btnMon.setBackgroundColor(context.getResources().getColor(R.color.primary));
                btnMon.setTextColor(context.getResources().getColor(R.color.white));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            GlobalVar.hideProgress();
        });

        // Adding request to request queue
        jsObjRequest.setTag("get");
        mQueue.add(jsObjRequest);
    }
    /**
     * Opens a full-width dialog pinned to the top of the screen, with a transparent background. It
     * lists all hospitals page by page, with a search field. Tapping a row only records it, and
     * the set button links it to the doctor through addHospital.
     */
    private void AnotherClinicDialog(String hosname) {
        Dialog dialog = new Dialog(context, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(R.layout.dialog_search_hospital);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.TOP;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);

        TextView txtSet = dialog.findViewById(R.id.txtSet);
        ImageView imageClose = dialog.findViewById(R.id.imageClose);
        EditText edtSearch = dialog.findViewById(R.id.edtSearch);
        RecyclerView recyclerViewHospital = dialog.findViewById(R.id.recyclerViewHospital);
        // The title and both progress views are kept in fields because getNextHospital and
        // getSearchHospital use them. Those two methods must only run after this dialog has set
        // these fields.
        txtTitle = dialog.findViewById(R.id.txtTitle);
        progressBar = dialog.findViewById(R.id.progressBar);
        progressBar2 = dialog.findViewById(R.id.progressBar2);
        progressBar.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerViewHospital.setLayoutManager(layoutManager);

        HospitalListAdapter3.OnClickListener onClickListener = model -> {
            hospitalModelToAdd=model;
        };
        imageClose.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // A new adapter is created each time the dialog opens, so each opening starts with an
        // empty list.
        hospitalListAdapter2 = new HospitalListAdapter3(context, onClickListener,0);
        recyclerViewHospital.setAdapter(hospitalListAdapter2);

        // Page 0 is requested before the scroll listener is attached. Further pages load as the
        // list nears its end, with the listener passing its page counter.
        getNextHospital(0);
         scrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                getNextHospital(current_page);
            }
        };
        recyclerViewHospital.addOnScrollListener(scrollListener);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Two or more characters switch to search mode: paging is detached, and the list
                // is cleared and filled from the search endpoint with the lowercased text. Fewer
                // characters clear the list, reattach paging and reload page 0. For example,
                // typing "ab" searches for "ab", and deleting back to "a" reloads the first page.
                if (charSequence.length() > 1) {
                    recyclerViewHospital.removeOnScrollListener(scrollListener);
                    txtTitle.setText("Search For " + charSequence.toString());
                    hospitalListAdapter2.clearItems();
                    getSearchHospital(charSequence.toString().toLowerCase());
                }else{
                    txtTitle.setText("Loading...");
                    hospitalListAdapter2.clearItems();
                    recyclerViewHospital.addOnScrollListener(scrollListener);
                    getNextHospital(0);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        txtSet.setOnClickListener(v -> {
            // Tapping set with no row chosen keeps the dialog open and shows a message.
            if(hospitalModelToAdd!=null) {
                dialog.dismiss();
                addHospital(hospitalModelToAdd);
            }else {
                showMessage("Please Select Atleast One Hospital");
            }
        });

        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * Posts the page number as "counter". Both progress views are shown, and the reply hides the
     * first one. A non-empty "hospitals" array is handed to the dialog adapter's loadItems, and an
     * empty one adds nothing.
     */
    private void getNextHospital(int currentpage) {

        String url = GlobalVar.ServerAddress + "Doctor/GetAllHospital";
        progressBar.setVisibility(View.VISIBLE);
        progressBar2.setVisibility(View.VISIBLE);
        JSONObject object = new JSONObject();
        try {
            object.put("counter", currentpage);
            GlobalVar.errorLog(TAG, "url", url);
            GlobalVar.errorLog(TAG, "obj", object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        CustomJSONObjectRequest jsObjRequest = new CustomJSONObjectRequest(Request.Method.POST, url, object, response -> {
            try {
                progressBar.setVisibility(View.GONE);
                JSONArray jsonArray = response.getJSONArray("hospitals");

                if (jsonArray != null && jsonArray.length() > 0) {
                    Type listType = new TypeToken<List<HospitalModel>>() {
                    }.getType();
                    hospitalListAdapter2.loadItems(GlobalVar.getGsonArray(jsonArray, listType));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            progressBar.setVisibility(View.GONE);
        });

        // Adding request to request queue
        jsObjRequest.setTag("get");
        mQueue.add(jsObjRequest);
    }

    /**
     * Posts the search text and hands a non-empty "hospitals" array to the dialog adapter. The
     * list is cleared by the text watcher before this call, so results start from an empty list.
     */
    private void getSearchHospital(String text) {

        String url = GlobalVar.ServerAddress + "Doctor/GetAllHospitalSearchData";
        progressBar.setVisibility(View.VISIBLE);
        progressBar2.setVisibility(View.VISIBLE);
        JSONObject object = new JSONObject();
        try {
            object.put("text", text);
            GlobalVar.errorLog(TAG, "url", url);
            GlobalVar.errorLog(TAG, "obj", object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        CustomJSONObjectRequest jsObjRequest = new CustomJSONObjectRequest(Request.Method.POST, url, object, response -> {
            try {
                progressBar2.setVisibility(View.GONE);
                JSONArray jsonArray = response.getJSONArray("hospitals");

                if (jsonArray != null && jsonArray.length() > 0) {
                    Type listType = new TypeToken<List<HospitalModel>>() {
                    }.getType();
                    hospitalListAdapter2.loadItems(GlobalVar.getGsonArray(jsonArray, listType));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            progressBar2.setVisibility(View.GONE);
        });

        // Adding request to request queue
        jsObjRequest.setTag("get");
        mQueue.add(jsObjRequest);
    }
    /**
     * Links a hospital to the doctor. Only a true "result" adds it to the local list and adapter,
     * selects it, and loads its schedule. A false result only hides the progress dialog.
     */
    private void addHospital(HospitalModel hospitalModel) {
        String url = GlobalVar.ServerAddress + "Doctor/AddDoctorClinicHosp";
        GlobalVar.showProgress(context, "Adding Clinic..", false);
        JSONObject object = new JSONObject();
        try {
            object.put("did", pref.getDoctorId());
            object.put("hid", hospitalModel.getId());
            GlobalVar.errorLog(TAG, "url", url);
            GlobalVar.errorLog(TAG, "obj", object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        CustomJSONObjectRequest jsObjRequest = new CustomJSONObjectRequest(Request.Method.POST, url, object, response -> {
            try {
                GlobalVar.errorLog(TAG, "addHospital", response.toString());
                GlobalVar.hideProgress();
                if (response.getBoolean("result")) {
                    hospitalModels.add(hospitalModel);
                    hospitalListAdapter.addItems(hospitalModel);
                    hospitalListAdapter.notifyDataSetChanged();
                    showMessage("Hospital Added");
                    hospitalModelCurrent = hospitalModel;
                    hospitalListAdapter.selectedObject(hospitalModelCurrent);
                    GetDoctorPersonalClinic(hospitalModelCurrent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            GlobalVar.hideProgress();
        });

        jsObjRequest.setTag("get");
        mQueue.add(jsObjRequest);
    }
    /**
     * Uploads the cropped image as a multipart POST with the "hospitalimage" file part plus the
     * doctor and hospital ids. A horizontal progress dialog is shown. The request and response
     * handling run in doInBackground off the main thread, and onPostExecute reports the result on
     * the main thread. It reads the outer fields iscamaraFile, cameraFilefile and
     * hospitalModelCurrent when it runs.
     */
    class UpdateDoctorProfileImage extends AsyncTask<String, String, String> {
        private ProgressDialog profileDialog;
        private Context activity;

        public UpdateDoctorProfileImage(Context context) {
            this.activity = context;
            profileDialog = new ProgressDialog(context);
            profileDialog.setMessage("Please wait");
            profileDialog.setIndeterminate(false);
            profileDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            profileDialog.setCancelable(false);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            profileDialog.show();
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            // Each progress value arrives as a string and is parsed back into the dialog's integer
            // progress.
            profileDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected String doInBackground(String... params) {
            String responseString = "";

            HttpClient httpClient = new DefaultHttpClient();
            String url = GlobalVar.ServerAddress + "Doctor/UpdateHospitalImage";
            HttpPost httpPost = new HttpPost(url);
            try {
                // The entity reports bytes written. They are turned into a percentage of
                // totalSize, so 250000 of 500000 bytes publishes "50".
                AndroidMultiPartEntity multiPartEntity = new AndroidMultiPartEntity(transferred -> publishProgress("" + (int) (transferred / (float) totalSize * 100)));

                // Camera uploads read cameraFilefile, and only an existing regular file is
                // attached.
                if (iscamaraFile) {
                    if (cameraFilefile.isFile()) {
                        multiPartEntity.addPart("hospitalimage", new FileBody(cameraFilefile));
                    }
                } else {
                    // For a gallery upload, a null or empty source path becomes new
                    // File("").getAbsolutePath(), which is the working directory. isFile is false
                    // for it, so no file part is added from this branch.
                    String path = "";
                    if (sourcepathImgString != null) {
                        if (sourcepathImgString.length() > 0)
                            path = new File(sourcepathImgString).getAbsolutePath();
                        else
                            path = new File("").getAbsolutePath();
                    } else {
                        path = new File("").getAbsolutePath();
                    }
                    File file = new File(path);
                    if (file.isFile()) {
                        multiPartEntity.addPart("hospitalimage", new FileBody(file));
                    }
                }
                if (cameraFilefile.isFile()) {
                    multiPartEntity.addPart("hospitalimage", new FileBody(cameraFilefile));
                }

                multiPartEntity.addPart("did", new StringBody("" + pref.getDoctorId()));
                multiPartEntity.addPart("hid", new StringBody("" + hospitalModelCurrent.getId()));

                GlobalVar.errorLog(TAG, "para", multiPartEntity.toString());
                GlobalVar.errorLog(TAG, "url", url);

                // The length is measured after every part has been added and before the request is
                // executed, so the percentage callback divides by the full body size.
                totalSize = multiPartEntity.getContentLength();
                publishProgress("" + totalSize);

                httpPost.setEntity(multiPartEntity);
                GlobalVar.errorLog(TAG, "httppost", httpPost.toString());

                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity httpEntity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();

                // Only a 200 reply body is returned. Other status codes and I/O errors leave the
                // empty string, which onPostExecute treats as nothing to report.
                if (statusCode == 200) {
                    responseString = EntityUtils.toString(httpEntity);
                    Log.e("response", responseString);
                } else {
                    Log.e("response", "Error occurred! Http Status Code: "
                            + statusCode);
                }

            } catch (ClientProtocolException e) {
                Log.e("response", e.toString());
            } catch (IOException e) {
                Log.e("response", e.toString());
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is dismissed first, whatever the outcome. A non-empty reply with a true
            // "result" shows a success message and reloads the schedule, and a false result asks
            // the user to try again. Parse errors, including a missing "profileimage" key, are
            // caught and printed.
            profileDialog.dismiss();
            if (result != null) {
                try {
                    if (result.length() > 0) {
                        JSONObject jsonObj = new JSONObject(result);
                        if (jsonObj.getBoolean("result")) {
                            String profileImage = jsonObj.getString("profileimage");

                            if (profileImage != null) {
                                profileImage.isEmpty();
                            }
                            showMessage("Profile Image Updated Successfully");
                            // reload the clinic so the new photo shows
                            GetDoctorPersonalClinic(hospitalModelCurrent);
                        } else
                            showMessage("Please Try Again");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
