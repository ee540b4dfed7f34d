/*
 * Opens the reminder and physiotherapy screens directly with intents and checks what each action
 * stores on the server. pickerOk() accepts whichever date or time picker is showing at its default
 * value, and then lets the main looper deliver the click. reminders() and the inquiry check read
 * server state under its lock. Both tests call signIn() first and use the mobile number it returns
 * to find the user's records.
 */
package com.zenrimex.medgreen;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zenrimex.medgreen.activity.ActivitySelectAddressDoctor;
import com.zenrimex.medgreen.unused.ActivityDoctorList;
import com.zenrimex.medgreen.unused.ActivityPhysioTherapy;
import com.zenrimex.medgreen.unused.ActivitySetReminder;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

/** The `unused` package's reminder and physiotherapy screens, started directly. */
public class UnusedScreensTest extends AppTestBase {

    /** Presses OK on the date or time picker the last click opened. */
    private static void pickerOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);                                         // the button's click reaches the dialog through the main looper
    }

    private static List<Map<String, Object>> reminders(String mobile) {
        synchronized (server) {
            // The lock covers only the lookup. Callers read the returned list after the lock is
            // released.
            return server.user(mobile).reminders;
        }
    }

    @Test
    public void remindersForAMedicineAndADoctorAreAddedListedAndDeleted() throws Exception {
        String mobile = signIn();
        ActivitySetReminder screen = open(ActivitySetReminder.class, new Intent(app(), ActivitySetReminder.class));
        // The test waits for both the empty list and a non-null value in the screen's private
        // field "morning" before any click, so the slot clicks below find the screen fully loaded.
        waitFor(() -> count(screen, R.id.recyclerMedicine) == 0 && ReflectionHelpers.getField(screen, "morning") != null);

        screen.findViewById(R.id.relativeAddAddress).performClick();
        ((EditText) screen.findViewById(R.id.edt_medicine_name)).setText("Metformin");
        screen.findViewById(R.id.txt_start_date).performClick();
        // The default start date is accepted, since the test checks the times and not the start
        // date.
        pickerOk();
        screen.findViewById(R.id.linearMorning).performClick();      // the morning slot's first time
        screen.findViewById(R.id.btnSave).performClick();
        waitFor(() -> count(screen, R.id.recyclerMedicine) == 1);
        assertEquals("We will remind you before 5 minutes of schedule time", shadowMessage());
        assertEquals("Metformin", text(row(screen, R.id.recyclerMedicine, 0), R.id.txtMedicineName));
        // A tap on the morning slot is expected to store "06:00 AM" as the morning time, with
        // execute_reminder set to "1".
        assertEquals("06:00 AM", reminders(mobile).get(0).get("morning_time"));
        assertEquals("1", reminders(mobile).get(0).get("execute_reminder"));

        screen.findViewById(R.id.linearDoctor).performClick();
        // linearDoctor switches to the doctor list, which starts empty.
        waitFor(() -> count(screen, R.id.recyclerDoctor) == 0);
        screen.findViewById(R.id.relativeDoctorReminder).performClick();
        ((EditText) screen.findViewById(R.id.edt_doctor_name)).setText("Mehta");
        screen.findViewById(R.id.doctorAppointmentDate).performClick();
        pickerOk();
        screen.findViewById(R.id.doctorAppointmentTime).performClick();
        pickerOk();
        // The picker defaults depend on the current clock, so the date and time are captured from
        // the fields rather than written as fixed values.
        String date = text(screen, R.id.doctorAppointmentDate), time = text(screen, R.id.doctorAppointmentTime);
        screen.findViewById(R.id.btnDoctorSave).performClick();
        waitFor(() -> count(screen, R.id.recyclerDoctor) == 1);
        View doctor = row(screen, R.id.recyclerDoctor, 0);
        assertEquals("Dr. Mehta", text(doctor, R.id.txtMedicineName));
        // The field shows the date as d-M-yyyy. The list row shows the same date as dd MMM yyyy,
        // so the captured text is parsed and reformatted before the comparison.
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(new SimpleDateFormat("d-M-yyyy").parse(date)), text(doctor, R.id.txtEveryday));
        assertEquals(time, text(doctor, R.id.txtTime));
        assertEquals(2, reminders(mobile).size());
        // The doctor reminder is the second one stored, with reminder_type "2". The medicine
        // reminder stays first.
        assertEquals("2", reminders(mobile).get(1).get("reminder_type"));

        row(screen, R.id.recyclerDoctor, 0).findViewById(R.id.imgDelete).performClick();
        waitFor(() -> count(screen, R.id.recyclerDoctor) == 0);
        // Deleting the doctor row removes only that reminder, and the Metformin one remains.
        assertEquals(1, reminders(mobile).size());
        assertEquals("Metformin", reminders(mobile).get(0).get("title"));
    }

    private static String shadowMessage() {
        return org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void physiotherapyInquiryForAProblemAtANewAddressIsRecorded() {
        String mobile = signIn();
        ActivityPhysioTherapy physio = open(ActivityPhysioTherapy.class, new Intent(app(), ActivityPhysioTherapy.class));
        // Three problems load, and "Back pain" is first. Choosing it passes dieses_id 1 on to the
        // address screen.
        waitFor(() -> count(physio, R.id.recyclerPhysioProblem) == 3);
        assertEquals("Back pain", text(row(physio, R.id.recyclerPhysioProblem, 0), R.id.txtProblem));
        row(physio, R.id.recyclerPhysioProblem, 0).findViewById(R.id.radioProblem).performClick();
        physio.findViewById(R.id.btnContinue).performClick();
        Intent toAddress = started(ActivitySelectAddressDoctor.class);
        assertEquals(1, toAddress.getIntExtra("dieses_id", 0));

        ActivitySelectAddressDoctor address = open(ActivitySelectAddressDoctor.class, toAddress);
        waitFor(() -> count(address, R.id.recyclerAddress) == 0);
        address.findViewById(R.id.relativeAddAddress).performClick();
        fill(address, R.id.edt_firstName, "Ravi");
        fill(address, R.id.edt_lastName, "Kumar");
        fill(address, R.id.edt_mobile_no, "9876500000");
        fill(address, R.id.edt_flatAddress, "B-12");
        fill(address, R.id.edt_street, "FC Road");
        fill(address, R.id.edt_landmark, "Camp");
        address.findViewById(R.id.linearDateOfBirth).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(1990, 0, 1);   // a birth date before today
        pickerOk();
        address.findViewById(R.id.radioMale).performClick();
        address.findViewById(R.id.radioHome).performClick();
        fill(address, R.id.edt_pincode, "411001");
        // Entering a pincode fills the city asynchronously. "411001" is expected to resolve to
        // "Pune" before the save.
        waitFor(() -> text(address, R.id.edt_city).equals("Pune"));
        address.findViewById(R.id.btnSave).performClick();
        waitFor(() -> count(address, R.id.recyclerAddress) == 1);
        row(address, R.id.recyclerAddress, 0);                       // the only address is chosen as it is shown
        address.findViewById(R.id.btnContinue).performClick();

        ActivityDoctorList doctors = open(ActivityDoctorList.class, nextStarted());
        waitFor(() -> count(doctors, R.id.recyclerDoctorList) == 1);
        // One doctor is listed for this problem and address. Sending an inquiry ends in an alert
        // whose message starts with "Your inquiry has been sent".
        assertEquals("Neha Joshi", text(row(doctors, R.id.recyclerDoctorList, 0), R.id.txtDoctorName));
        row(doctors, R.id.recyclerDoctorList, 0).findViewById(R.id.btnSendInquiry).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && shadowMessage().startsWith("Your inquiry has been sent"));
        synchronized (server) {
            // The newest inquiry must carry the user's mobile, doctor_id 1, and the street and
            // landmark of the address just saved.
            Map<String, Object> inquiry = server.inquiries.get(server.inquiries.size() - 1);
            assertEquals(mobile, inquiry.get("mobile"));
            assertEquals(1, inquiry.get("doctor_id"));
            assertEquals("FC Road", ((Map<?, ?>) inquiry.get("address")).get("street"));
            assertEquals("Camp", ((Map<?, ?>) inquiry.get("address")).get("landmark"));
        }
    }
}
