package com.zenvotro.silentprayer;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.v7.app.e;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Screen that deletes custom entries 5 to 9 and renames entries 1 to 10. A delete cancels the
 * entry's two alarms, resets its stored id and hides its row. A rename shows the new title and
 * stores it. prefs, prefsEditor and alarmManager are read by every dialog handler, so they must be
 * set before any of these buttons can be tapped.
 */
public class Mn2u14Act extends e{

    public static ImageView primaryImage;
    public static ImageView secondaryImage;
    private AlarmManager alarmManager;
    /**
     * Rows for entries 5 to 9, the only entries this screen can delete; each is hidden when its
     * entry is deleted.
     */
    LinearLayout custom5Layout;
    LinearLayout custom6Layout;
    LinearLayout custom7Layout;
    LinearLayout custom8Layout;
    LinearLayout custom9Layout;
    private TextView custom4NameView;
    private TextView custom5NameView;
    private TextView custom6NameView;
    private TextView custom7NameView;
    private TextView custom8NameView;
    private TextView custom9NameView;
    private TextView custom10NameView;
    private TextView custom1NameView;
    private TextView custom2NameView;
    private TextView custom3NameView;
    private TextView statusText;
    /**
     * Titles are read from keys P_CUSTOM_n_TTL, for n from 1 to 10.
     */
    private SharedPreferences prefs;
    /**
     * Writes titles under P_CUSTOM_n_TTL and a stored id of 0 under P_LLCUSTOM_n_ID when entry n,
     * from 5 to 9, is deleted.
     */
    private SharedPreferences.Editor prefsEditor;

    /**
     * Asks for confirmation before removing entry 5. Tapping No or dismissing the dialog leaves
     * alarms, preferences and the row untouched. The unused View parameter gives the public void
     * name(View) shape that a layout's android:onClick attribute needs.
     */
    public void deleteCustom5(View view){
        final Resources resources = getResources();
        AlertDialog.Builder deleteDialog1 = new AlertDialog.Builder(this);
        deleteDialog1.setTitle(resources.getString(R.string.delete_custom));
        deleteDialog1.setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removing both Custom-5 alarms
                int pendingId1 = 551;
                Intent intent2 = new Intent(Mn2u14Act.this, Custom5Receiver.class);
                intent2.putExtra("intentID", pendingId1);
                // PendingIntent equality ignores extras and compares the request code and the
                // target receiver class. So 551 and Custom5Receiver must be the same pair used
                // when this alarm was scheduled, or the alarm stays set. FLAG_UPDATE_CURRENT only
                // replaces extras on an existing match; if none exists, a new one is built just to
                // be cancelled.
                PendingIntent pi1 = PendingIntent.getBroadcast(Mn2u14Act.this, pendingId1, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                // Each entry owns two request codes: its number twice, then 1 or 2. Entry 5 gives
                // 551 and 552, and entry 9 gives 991 and 992. Both codes go to the same receiver
                // class, so they must differ, or both PendingIntents would be the same one and
                // only one alarm would be cancelled.
                int pendingId2 = 552;
                Intent intent3 = new Intent(Mn2u14Act.this, Custom5Receiver.class);
                intent3.putExtra("intentID", pendingId2);
                PendingIntent pi2 = PendingIntent.getBroadcast(Mn2u14Act.this, pendingId2, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
                // Both alarms are cancelled unconditionally; cancelling one that was never set
                // does nothing, so deleting an entry without alarms is not an error.
                alarmManager.cancel(pi1);
                alarmManager.cancel(pi2);
                // commit() writes before returning, so the id of 0 is stored before the row
                // disappears. The entry's title under P_CUSTOM_5_TTL is left as it was.
                prefsEditor.putInt("P_LLCUSTOM_5_ID", 0).commit();
                // GONE also frees the row's space in the layout, unlike INVISIBLE.
                custom5Layout.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        deleteDialog1.setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        deleteDialog1.show();
    }

    /**
     * Same steps as deleteCustom5 for entry 6, with request codes 661 and 662 on Custom6Receiver
     * and key P_LLCUSTOM_6_ID.
     */
    public void deleteCustom6(View view){
        final Resources resources = getResources();
        AlertDialog.Builder deleteDialog1 = new AlertDialog.Builder(this);
        deleteDialog1.setTitle(resources.getString(R.string.delete_custom));
        deleteDialog1.setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removing both Custom-6 alarms
                int pendingId1 = 661;
                Intent intent2 = new Intent(Mn2u14Act.this, Custom6Receiver.class);
                intent2.putExtra("intentID", pendingId1);
                PendingIntent pi1 = PendingIntent.getBroadcast(Mn2u14Act.this, pendingId1, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                int pendingId2 = 662;
                Intent intent3 = new Intent(Mn2u14Act.this, Custom6Receiver.class);
                intent3.putExtra("intentID", pendingId2);
                PendingIntent pi2 = PendingIntent.getBroadcast(Mn2u14Act.this, pendingId2, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.cancel(pi1);
                alarmManager.cancel(pi2);
                prefsEditor.putInt("P_LLCUSTOM_6_ID", 0).commit();
                custom6Layout.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        deleteDialog1.setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        deleteDialog1.show();
    }

    /**
     * Same steps as deleteCustom5 for entry 7, with request codes 771 and 772 on Custom7Receiver
     * and key P_LLCUSTOM_7_ID.
     */
    public void deleteCustom7(View view){
        final Resources resources = getResources();
        AlertDialog.Builder deleteDialog1 = new AlertDialog.Builder(this);
        deleteDialog1.setTitle(resources.getString(R.string.delete_custom));
        deleteDialog1.setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removing both Custom-7 alarms
                int pendingId1 = 771;
                Intent intent2 = new Intent(Mn2u14Act.this, Custom7Receiver.class);
                intent2.putExtra("intentID", pendingId1);
                PendingIntent pi1 = PendingIntent.getBroadcast(Mn2u14Act.this, pendingId1, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                int pendingId2 = 772;
                Intent intent3 = new Intent(Mn2u14Act.this, Custom7Receiver.class);
                intent3.putExtra("intentID", pendingId2);
                PendingIntent pi2 = PendingIntent.getBroadcast(Mn2u14Act.this, pendingId2, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.cancel(pi1);
                alarmManager.cancel(pi2);
                prefsEditor.putInt("P_LLCUSTOM_7_ID", 0).commit();
                custom7Layout.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        deleteDialog1.setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        deleteDialog1.show();
    }

    /**
     * Same steps as deleteCustom5 for entry 8, with request codes 881 and 882 on Custom8Receiver
     * and key P_LLCUSTOM_8_ID.
     */
    public void deleteCustom8(View view){
        final Resources resources = getResources();
        AlertDialog.Builder deleteDialog1 = new AlertDialog.Builder(this);
        deleteDialog1.setTitle(resources.getString(R.string.delete_custom));
        deleteDialog1.setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removing both Custom-8 alarms
                int pendingId1 = 881;
                Intent intent2 = new Intent(Mn2u14Act.this, Custom8Receiver.class);
                intent2.putExtra("intentID", pendingId1);
                PendingIntent pi1 = PendingIntent.getBroadcast(Mn2u14Act.this, pendingId1, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                int pendingId2 = 882;
                Intent intent3 = new Intent(Mn2u14Act.this, Custom8Receiver.class);
                intent3.putExtra("intentID", pendingId2);
                PendingIntent pi2 = PendingIntent.getBroadcast(Mn2u14Act.this, pendingId2, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.cancel(pi1);
                alarmManager.cancel(pi2);
                prefsEditor.putInt("P_LLCUSTOM_8_ID", 0).commit();
                custom8Layout.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        deleteDialog1.setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        deleteDialog1.show();
    }

    /**
     * Same steps as deleteCustom5 for entry 9, with request codes 991 and 992 on Custom9Receiver
     * and key P_LLCUSTOM_9_ID.
     */
    public void deleteCustom9(View view){
        final Resources resources = getResources();
        AlertDialog.Builder deleteDialog1 = new AlertDialog.Builder(this);
        deleteDialog1.setTitle(resources.getString(R.string.delete_custom));
        deleteDialog1.setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removing both Custom-9 alarms
                int pendingId1 = 991;
                Intent intent2 = new Intent(Mn2u14Act.this, Custom9Receiver.class);
                intent2.putExtra("intentID", pendingId1);
                PendingIntent pi1 = PendingIntent.getBroadcast(Mn2u14Act.this, pendingId1, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                int pendingId2 = 992;
                Intent intent3 = new Intent(Mn2u14Act.this, Custom9Receiver.class);
                intent3.putExtra("intentID", pendingId2);
                PendingIntent pi2 = PendingIntent.getBroadcast(Mn2u14Act.this, pendingId2, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.cancel(pi1);
                alarmManager.cancel(pi2);
                prefsEditor.putInt("P_LLCUSTOM_9_ID", 0).commit();
                custom9Layout.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        deleteDialog1.setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        deleteDialog1.show();
    }

    /**
     * Opens a dialog prefilled with entry 10's stored title, or with the default string when
     * nothing is stored yet. The view and the preference change only on Set; Cancel keeps both.
     */
    public void editCustom10Title(View view){
        final Resources resources = getResources();
        final EditText editText = new EditText(this);
        editText.setText(prefs.getString("P_CUSTOM_10_TTL", "Metting"));
        editText.setCursorVisible(true);
        editText.setFocusable(true);
        // Must come after setText so the cursor lands at the end of the prefilled title. An index
        // past the text length would throw.
        editText.setSelection(editText.getText().length());
        editText.setGravity(Gravity.CENTER_HORIZONTAL);
        editText.setWidth(-2);
        // 60 is in pixels, not dp, so the field's height depends on screen density.
        editText.setHeight(60);
        // This only changes the keyboard's action key. No editor action listener is set, so the
        // key does not press Set.
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        AlertDialog.Builder editTitleDialog1 = new AlertDialog.Builder(this);
        editTitleDialog1.setTitle(resources.getString(R.string.set_title));
        editTitleDialog1.setPositiveButton(resources.getString(R.string.set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Empty input changes neither the view nor the stored title. Input of only spaces
                // is not empty, so it is shown and saved as typed.
                if (!editText.getText().toString().equals("")) {
                    String edited_title = editText.getText().toString();
                    custom10NameView.setText(edited_title);
                    // commit() writes before returning, so the new title is kept even if the app
                    // stops right after.
                    prefsEditor.putString("P_CUSTOM_10_TTL", edited_title).commit();
                }
                dialog.dismiss();
            }
        });
        editTitleDialog1.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The field is attached before show() so it is part of the dialog when the dialog is
        // built.
        editTitleDialog1.setView(editText);
        editTitleDialog1.show();
    }

    /**
     * Same steps as editCustom10Title for entry 1. Only this entry falls back to "Title 1" when
     * nothing is stored.
     */
    public void editCustom1Title(View view){
        final Resources resources = getResources();
        final EditText editText = new EditText(this);
        editText.setText(prefs.getString("P_CUSTOM_1_TTL", "Title 1"));
        editText.setCursorVisible(true);
        editText.setFocusable(true);
        editText.setSelection(editText.getText().length());
        editText.setGravity(Gravity.CENTER_HORIZONTAL);
        editText.setWidth(-2);
        editText.setHeight(60);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        AlertDialog.Builder editTitleDialog1 = new AlertDialog.Builder(this);
        editTitleDialog1.setTitle(resources.getString(R.string.set_title));
        editTitleDialog1.setPositiveButton(resources.getString(R.string.set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!editText.getText().toString().equals("")) {
                    String edited_title = editText.getText().toString();
                    custom1NameView.setText(edited_title);
                    prefsEditor.putString("P_CUSTOM_1_TTL", edited_title).commit();
                }
                dialog.dismiss();
            }
        });
        editTitleDialog1.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        editTitleDialog1.setView(editText);
        editTitleDialog1.show();
    }

    /**
     * Same steps as editCustom10Title for entry 2, using P_CUSTOM_2_TTL and custom2NameView.
     */
    public void editCustom2Title(View view){
        final Resources resources = getResources();
        final EditText editText = new EditText(this);
        editText.setText(prefs.getString("P_CUSTOM_2_TTL", "Metting"));
        editText.setCursorVisible(true);
        editText.setFocusable(true);
        editText.setSelection(editText.getText().length());
        editText.setGravity(Gravity.CENTER_HORIZONTAL);
        editText.setWidth(-2);
        editText.setHeight(60);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        AlertDialog.Builder editTitleDialog1 = new AlertDialog.Builder(this);
        editTitleDialog1.setTitle(resources.getString(R.string.set_title));
        editTitleDialog1.setPositiveButton(resources.getString(R.string.set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!editText.getText().toString().equals("")) {
                    String edited_title = editText.getText().toString();
                    custom2NameView.setText(edited_title);
                    prefsEditor.putString("P_CUSTOM_2_TTL", edited_title).commit();
                }
                dialog.dismiss();
            }
        });
        editTitleDialog1.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        editTitleDialog1.setView(editText);
        editTitleDialog1.show();
    }

    /**
     * Same steps as editCustom10Title for entry 3, using P_CUSTOM_3_TTL and custom3NameView.
     */
    public void editCustom3Title(View view){
        final Resources resources = getResources();
        final EditText editText = new EditText(this);
        editText.setText(prefs.getString("P_CUSTOM_3_TTL", "Metting"));
        editText.setCursorVisible(true);
        editText.setFocusable(true);
        editText.setSelection(editText.getText().length());
        editText.setGravity(Gravity.CENTER_HORIZONTAL);
        editText.setWidth(-2);
        editText.setHeight(60);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        AlertDialog.Builder editTitleDialog1 = new AlertDialog.Builder(this);
        editTitleDialog1.setTitle(resources.getString(R.string.set_title));
        editTitleDialog1.setPositiveButton(resources.getString(R.string.set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!editText.getText().toString().equals("")) {
                    String edited_title = editText.getText().toString();
                    custom3NameView.setText(edited_title);
                    prefsEditor.putString("P_CUSTOM_3_TTL", edited_title).commit();
                }
                dialog.dismiss();
            }
        });
        editTitleDialog1.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        editTitleDialog1.setView(editText);
        editTitleDialog1.show();
    }

    /**
     * Same steps as editCustom10Title for entry 4, using P_CUSTOM_4_TTL and custom4NameView.
     */
    public void editCustom4Title(View view){
        final Resources resources = getResources();
        final EditText editText = new EditText(this);
        editText.setText(prefs.getString("P_CUSTOM_4_TTL", "Metting"));
        editText.setCursorVisible(true);
        editText.setFocusable(true);
        editText.setSelection(editText.getText().length());
        editText.setGravity(Gravity.CENTER_HORIZONTAL);
        editText.setWidth(-2);
        editText.setHeight(60);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        AlertDialog.Builder editTitleDialog1 = new AlertDialog.Builder(this);
        editTitleDialog1.setTitle(resources.getString(R.string.set_title));
        editTitleDialog1.setPositiveButton(resources.getString(R.string.set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!editText.getText().toString().equals("")) {
                    String edited_title = editText.getText().toString();
                    custom4NameView.setText(edited_title);
                    prefsEditor.putString("P_CUSTOM_4_TTL", edited_title).commit();
                }
                dialog.dismiss();
            }
        });
        editTitleDialog1.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        editTitleDialog1.setView(editText);
        editTitleDialog1.show();
    }

    /**
     * Same steps as editCustom10Title for entry 5, using P_CUSTOM_5_TTL and custom5NameView.
     */
    public void editCustom5Title(View view){
        final Resources resources = getResources();
        final EditText editText = new EditText(this);
        editText.setText(prefs.getString("P_CUSTOM_5_TTL", "Metting"));
        editText.setCursorVisible(true);
        editText.setFocusable(true);
        editText.setSelection(editText.getText().length());
        editText.setGravity(Gravity.CENTER_HORIZONTAL);
        editText.setWidth(-2);
        editText.setHeight(60);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        AlertDialog.Builder editTitleDialog1 = new AlertDialog.Builder(this);
        editTitleDialog1.setTitle(resources.getString(R.string.set_title));
        editTitleDialog1.setPositiveButton(resources.getString(R.string.set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!editText.getText().toString().equals("")) {
                    String edited_title = editText.getText().toString();
                    custom5NameView.setText(edited_title);
                    prefsEditor.putString("P_CUSTOM_5_TTL", edited_title).commit();
                }
                dialog.dismiss();
            }
        });
        editTitleDialog1.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        editTitleDialog1.setView(editText);
        editTitleDialog1.show();
    }

    /**
     * Same steps as editCustom10Title for entry 6, using P_CUSTOM_6_TTL and custom6NameView.
     */
    public void editCustom6Title(View view){
        final Resources resources = getResources();
        final EditText editText = new EditText(this);
        editText.setText(prefs.getString("P_CUSTOM_6_TTL", "Metting"));
        editText.setCursorVisible(true);
        editText.setFocusable(true);
        editText.setSelection(editText.getText().length());
        editText.setGravity(Gravity.CENTER_HORIZONTAL);
        editText.setWidth(-2);
        editText.setHeight(60);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        AlertDialog.Builder editTitleDialog1 = new AlertDialog.Builder(this);
        editTitleDialog1.setTitle(resources.getString(R.string.set_title));
        editTitleDialog1.setPositiveButton(resources.getString(R.string.set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!editText.getText().toString().equals("")) {
                    String edited_title = editText.getText().toString();
                    custom6NameView.setText(edited_title);
                    prefsEditor.putString("P_CUSTOM_6_TTL", edited_title).commit();
                }
                dialog.dismiss();
            }
        });
        editTitleDialog1.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        editTitleDialog1.setView(editText);
        editTitleDialog1.show();
    }

    /**
     * Same steps as editCustom10Title for entry 7, using P_CUSTOM_7_TTL and custom7NameView.
     */
    public void editCustom7Title(View view){
        final Resources resources = getResources();
        final EditText editText = new EditText(this);
        editText.setText(prefs.getString("P_CUSTOM_7_TTL", "Metting"));
        editText.setCursorVisible(true);
        editText.setFocusable(true);
        editText.setSelection(editText.getText().length());
        editText.setGravity(Gravity.CENTER_HORIZONTAL);
        editText.setWidth(-2);
        editText.setHeight(60);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        AlertDialog.Builder editTitleDialog1 = new AlertDialog.Builder(this);
        editTitleDialog1.setTitle(resources.getString(R.string.set_title));
        editTitleDialog1.setPositiveButton(resources.getString(R.string.set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!editText.getText().toString().equals("")) {
                    String edited_title = editText.getText().toString();
                    custom7NameView.setText(edited_title);
                    prefsEditor.putString("P_CUSTOM_7_TTL", edited_title).commit();
                }
                dialog.dismiss();
            }
        });
        editTitleDialog1.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        editTitleDialog1.setView(editText);
        editTitleDialog1.show();
    }

    /**
     * Same steps as editCustom10Title for entry 8, using P_CUSTOM_8_TTL and custom8NameView.
     */
    public void editCustom8Title(View view){
        final Resources resources = getResources();
        final EditText editText = new EditText(this);
        editText.setText(prefs.getString("P_CUSTOM_8_TTL", "Metting"));
        editText.setCursorVisible(true);
        editText.setFocusable(true);
        editText.setSelection(editText.getText().length());
        editText.setGravity(Gravity.CENTER_HORIZONTAL);
        editText.setWidth(-2);
        editText.setHeight(60);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        AlertDialog.Builder editTitleDialog1 = new AlertDialog.Builder(this);
        editTitleDialog1.setTitle(resources.getString(R.string.set_title));
        editTitleDialog1.setPositiveButton(resources.getString(R.string.set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!editText.getText().toString().equals("")) {
                    String edited_title = editText.getText().toString();
                    custom8NameView.setText(edited_title);
                    prefsEditor.putString("P_CUSTOM_8_TTL", edited_title).commit();
                }
                dialog.dismiss();
            }
        });
        editTitleDialog1.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        editTitleDialog1.setView(editText);
        editTitleDialog1.show();
    }

    /**
     * Same steps as editCustom10Title for entry 9, using P_CUSTOM_9_TTL and custom9NameView.
     */
    public void editCustom9Title(View view){
        final Resources resources = getResources();
        final EditText editText = new EditText(this);
        editText.setText(prefs.getString("P_CUSTOM_9_TTL", "Metting"));
        editText.setCursorVisible(true);
        editText.setFocusable(true);
        editText.setSelection(editText.getText().length());
        editText.setGravity(Gravity.CENTER_HORIZONTAL);
        editText.setWidth(-2);
        editText.setHeight(60);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        AlertDialog.Builder editTitleDialog1 = new AlertDialog.Builder(this);
        editTitleDialog1.setTitle(resources.getString(R.string.set_title));
        editTitleDialog1.setPositiveButton(resources.getString(R.string.set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!editText.getText().toString().equals("")) {
                    String edited_title = editText.getText().toString();
                    custom9NameView.setText(edited_title);
                    prefsEditor.putString("P_CUSTOM_9_TTL", edited_title).commit();
                }
                dialog.dismiss();
            }
        });
        editTitleDialog1.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        editTitleDialog1.setView(editText);
        editTitleDialog1.show();
    }
}
