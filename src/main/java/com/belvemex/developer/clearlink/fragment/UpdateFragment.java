/*
 * Drives a firmware upgrade of a connected device. It lists the firmware files in the firmware
 * directory that match the device model, reads the chosen file and streams it to the device as VM
 * upgrade packets sent through the host activity's listener. Control runs as a request/response
 * loop: onUpdateActivated sends a sync request, and each packet passed to handlerVMEvent is routed
 * by opcode to a receive method that answers with the next send method, so SYNC_CFM leads to
 * START_REQ, START_CFM to START_DATA_REQ, and each DATA_BYTES_REQ to one data block. A set of
 * boolean fields, together with startOffset and file, carries the session state between these
 * callbacks and the connection events the activity reports. Decisions at transfer completion,
 * commit, errors and low battery are taken through modal dialogs, whose type string routes the
 * answer back into the protocol.
 */
package com.belvemex.developer.clearlink.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.developer.clearlink.R;
import com.belvemex.developer.clearlink.activity.MainActivity;
import com.belvemex.developer.clearlink.activity.VoiceCommandActivity;
import com.belvemex.developer.clearlink.adapter.FilesListAdapter;
import com.belvemex.developer.clearlink.dialog.ProgressUpdateDialog;
import com.belvemex.developer.clearlink.listener.FileListListener;
import com.belvemex.developer.clearlink.listener.UpdateFragmentListener;
import com.belvemex.developer.clearlink.listener.UpdateProgressListener;
import com.belvemex.developer.clearlink.utility.Constant;
import com.belvemex.developer.clearlink.utility.FilesHelper;
import com.belvemex.developer.clearlink.utility.Util;
import com.csr.gaia.library.Gaia;
import com.csr.gaia.library.GaiaPacket;
import com.csr.vmupgradelibrary.VMUPacket;
import com.csr.vmupgradelibrary.codes.ResumePoints;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UpdateFragment extends Fragment implements View.OnClickListener, FileListListener, UpdateProgressListener {

	private static final String TAG = "UPDATE FRAGMENT";

	/**
	 * Main-thread handler used only to delay the START_REQ retries in receiveStartCFM by 2000 ms,
	 * so each retry runs on the UI thread like the other callbacks.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private RecyclerView rv_file;
	private TextView tv_noAvailableFile;
	private TextView tv_progress;
	private TextView tv_remainingTime;
	private ImageView iv_progressMeter;
	private ProgressBar pb_reconnect;
	private WebView wv_update;
	private Button b_firmwareUpdate;
	private Button b_back;
	private Button b_update;
	private Button b_done;
	private Button b_cancel;

	private FilesListAdapter filesListAdapter;
	private ProgressUpdateDialog progressUpdateDialog;

	private UpdateFragmentListener listener;

	private FilesHelper filesHelper;
	private SharedPreferences userInterfacePreference;

	/**
	 * True from startUpdate until abortUpdate or displayAlertComplete; many callbacks, such as
	 * showUpdateDialog, setResumePoint and displayErrorOrAbort, branch on it.
	 */
	private boolean isUpdating = false;
	/**
	 * Set only by displayAlertComplete; together with isUpdating it stops onResume and
	 * onStartUpdate from starting a new update.
	 */
	private boolean isDone = false;
	/**
	 * Set when the user accepts the restart after transfer completion, so that the disconnect that
	 * follows is expected and onDeviceDisconnected does not show the reconnect message.
	 */
	private boolean isVMRestart = false;
	/**
	 * Set by a fatal error code; abortUpdate then sends an error confirmation instead of
	 * ABORT_REQ, and onVMDisconnected also disconnects the device.
	 */
	private boolean hasReceivedFatalError = false;
	/**
	 * Set for the sync-id error so that receiveAbortCFM restarts the handshake instead of leaving
	 * the screen.
	 */
	private boolean isOnlyAborting = false;
	/**
	 * Set after the final data block is sent; onVMControlSucceed consumes it to move on to
	 * validation.
	 */
	private boolean wasLastPacket = false;
	/**
	 * Set when the user declines the restart or the commit; onVMControlSucceed consumes it to
	 * leave the update.
	 */
	private boolean hasToDisconnect = false;
	/**
	 * Two-byte error code kept from the fatal error so that abortUpdate can echo it back in the
	 * error confirmation.
	 */
	private byte[] mReceivedErrorCode;
	/**
	 * Counts START_REQ retries after a START_CFM status of 9; it is reset to 0 on success or on a
	 * final failure.
	 */
	private int mStartAttempts = 0;
	/**
	 * Index of the next byte of file to send; it is reset to 0 on disconnects and after the last
	 * block.
	 */
	private int startOffset = 0;
	/**
	 * Bytes of the selected firmware file, read lazily on the first data request and cleared after
	 * the last block, so the next transfer reads the file again.
	 */
	private byte[] file;
	/**
	 * Parallel sliding windows of up to 100 samples: byte offsets in fiTemp and wall-clock times
	 * in fiTimeTemp, used to estimate the remaining time.
	 */
	private List<Double> fiTemp;
	private List<Double> fiTimeTemp;

	private final int MAX_DATA = 251;
	private final int START_ATTEMPTS_MAX = 5;

	private ResumePoints resumePoints = null;
	/**
	 * Number of valid entries in the array last returned by getFiles; onResume and onStartUpdate
	 * loop only up to this count.
	 */
	private int counterFile;
	/**
	 * File name that onResume and onStartUpdate look for, compared case-insensitively, to pick and
	 * start a firmware file automatically.
	 */
	public String selectedFirmwareFileName = "";
	/**
	 * Model code set from outside; getFiles maps it to a name prefix stored in deviceModelString,
	 * and displayAlertComplete checks it for code "40".
	 */
	public String deviceModel = "";
	public String deviceModelString = "";


	public static UpdateFragment newInstance() {
		return new UpdateFragment();
	}

	public UpdateFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_update, container, false);

		// The layout must be set up before the listeners, because setupListener uses the views
		// found here.
		setupLayout(view);
		setupListener();

		return view;
	}

	private void setupLayout(View view) {
		rv_file = view.findViewById(R.id.recycleView_file);
		tv_noAvailableFile = view.findViewById(R.id.textView_noAvailableFile);
		// Apart from the list, the empty-list text and the firmware button, the views are looked
		// up in the host activity, so its layout must contain these ids and the activity must
		// already hold them when the view is created.
		tv_progress = getActivity().findViewById(R.id.textView_progress);
		tv_remainingTime = getActivity().findViewById(R.id.textView_remainingTime);
		iv_progressMeter = getActivity().findViewById(R.id.imageView_progressMeter);
		pb_reconnect = getActivity().findViewById(R.id.progressBar_reconnect);
		wv_update = getActivity().findViewById(R.id.webView_updateDescription);
		b_firmwareUpdate = view.findViewById(R.id.button_firmwareUpdate);
		b_back = getActivity().findViewById(R.id.button_back);
		b_update = getActivity().findViewById(R.id.button_update);
		b_done = getActivity().findViewById(R.id.button_done);
		b_cancel = getActivity().findViewById(R.id.button_cancel);
	}

	private void setupListener() {
		b_firmwareUpdate.setOnClickListener(this);

		// set layout manager
		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		rv_file.setLayoutManager(mLayoutManager);

		// set adapter
		filesListAdapter = new FilesListAdapter(this);
		rv_file.setAdapter(filesListAdapter);

		// set button status
		displayUpdateAvailable(filesListAdapter.hasSelection());

		// Get dialog;
		progressUpdateDialog = ProgressUpdateDialog.newInstance(this);

		//attempt to make an array of size 100 for the speed average
		fiTemp = new ArrayList<>(100);
		fiTimeTemp = new ArrayList<>(100);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.button_firmwareUpdate) {
			// The firmware button is enabled only while the adapter has a selection, so
			// startUpdate runs with a file chosen.
			startUpdate();
		}
	}

	/**
	 * Method that is triggered when update is activated
	 */
	public void onUpdateActivated() {
		// Registers for VMU packet events before the sync request goes out, so that the SYNC_CFM
		// reply reaches handlerVMEvent.
		listener.registerForNotifications(Gaia.EventId.VMU_PACKET);

		sendSyncReq();
	}

	/**
	 * Method that is triggered when update activation failed
	 */
	public void onUpdateActivatedFailed() {
		String msg = getResources().getString(R.string.update_error_vm_connection_failed);
		// While an update is running this shows an error dialog whose OK button aborts the update.
		displayErrorOrAbort(msg);
	}

	public void abortUpdate() {
		// The flags are cleared first, so that errors arriving during the abort no longer open
		// dialogs but go straight to this method, which then does nothing.
		if (isUpdating) {
			isUpdating = false;
			isDone = false;
			isVMRestart = false;

			// After a fatal error the device is sent the stored error code, and the screen is left
			// at once, without waiting for a reply; otherwise ABORT_REQ is sent and
			// receiveAbortCFM decides what happens next.
			if (hasReceivedFatalError) {
				sendErrorConfirmation(mReceivedErrorCode);
				disconnectUpdate();
			} else {
				sendAbortReq();
			}
		}
	}

	@Override
	public ResumePoints getResumePoint() {
		// Returns the step last recorded by setResumePoint; it stays null until the first step is
		// set.
		return resumePoints;
	}

	@Override
	public void onDeviceItemSelected(boolean isItemSelected) {
		displayUpdateAvailable(isItemSelected);
	}

	/**
	 * Method that will be called when receive VM UPdate packet
	 *
	 * @param gaiaPacket
	 */
	public void handlerVMEvent(GaiaPacket gaiaPacket) {
		byte[] dataByte = gaiaPacket.getPayload();
		// The first byte of the event payload is dropped before the rest is parsed as a VMU
		// packet.
		VMUPacket packet = VMUPacket.buildPacketFromBytes(Arrays.copyOfRange(dataByte, 1, dataByte.length));
		handleVMUPacket(packet);
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		_onAttach(activity);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Both overloads route to _onAttach; if both run, the second cast simply stores the same
		// host object again.
		_onAttach(context);
	}

	private void _onAttach(Context context) {
		try {
			// The host activity has to implement UpdateFragmentListener, because every packet and
			// notification call goes through this listener; attaching to any other activity throws
			// at once.
			listener = (UpdateFragmentListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString() + " must implement IUpdateVMListener");
		}
	}

	public void onVMDisconnected() {
		// After a fatal error, the VM disconnect is followed by a full device disconnect; the
		// offset is always reset so that a new transfer starts at the beginning.
		if (hasReceivedFatalError) {
			hasReceivedFatalError = false;
			listener.disconnectDevice();
		}
		startOffset = 0;
	}

	public void onVMControlSucceed() {
		// After the final data block, the control acknowledgement moves the update to validation;
		// after a declined restart or commit, it leaves the update instead.
		if (wasLastPacket) {
			wasLastPacket = false;
			setResumePoint(ResumePoints.VALIDATION);
			sendValidationDoneReq();
		} else if (hasToDisconnect) {
			hasToDisconnect = false;
			disconnectUpdate();
		}
	}

	public void onVMControlFailed() {
		// Both pending follow-ups are dropped, so that a later success does not act on a stale
		// request.
		wasLastPacket = false;
		hasToDisconnect = false;

		displayErrorOrAbort(getResources().getString(R.string.update_vm_command_failed));
	}

	public boolean isUpdating() {
		return isUpdating;
	}

	public boolean isDone() {
		return isDone;
	}

	public void onDeviceDisconnected() {
		// An unexpected drop while updating swaps the progress meter for the reconnect spinner;
		// after an accepted restart (isVMRestart), the drop is expected and the UI is left alone.
		if (isUpdating() && !isVMRestart) {
			pb_reconnect.setVisibility(View.VISIBLE);
			iv_progressMeter.setVisibility(View.GONE);
			descMsg(getResources().getString(R.string.update_device_disconnect));
		}

		// The transfer position is discarded, because after reconnecting the device states again,
		// through DATA_BYTES_REQ, where data should resume.
		restartOffset();
	}

	public void onDeviceConnected() {
		if (isUpdating()) {

			pb_reconnect.setVisibility(View.GONE);
			iv_progressMeter.setVisibility(View.VISIBLE);
			tv_progress.setText(getResources().getString(R.string.progress_resuming));
			wv_update.getSettings().setDefaultFontSize(16);
			descMsg(getResources().getString(R.string.update_alert_updateDesc));

		}
		// startUpdate runs on every reconnect; because isUpdating is already true during an
		// update, the progress dialog is not shown a second time.
		startUpdate();

	}

	@Override
	public void onResume() {
		super.onResume();
		// The helper is rebuilt and the file list reloaded on each resume, so files added while
		// the screen was away show up.
		filesHelper = new FilesHelper(getContext());

		File[] files = getFiles();
		filesListAdapter.setFilesList(files);

		// Auto-start is skipped while an update is running or after it has finished, so that
		// returning to the screen does not start the update again.
		if (!isUpdating && !isDone) {
			for (int i = 0; i < counterFile; i++) {
				if (files[i].getName().equalsIgnoreCase(getSelectedFirmwareFileName())) {
					filesListAdapter.setSelectedItem(i);
					if (Constant.GAIA_DEBUG) {
						Util.loggingDebug(TAG, filesListAdapter.getSelectedItem().getName());
					}

					// The integer division by 1024 means only files of at least 1024 bytes start
					// the update; a 900-byte file gives 0 and takes the toast-and-leave path
					// below.
					if (Integer.parseInt(String.valueOf(files[i].length() / 1024)) > 0) {
						startUpdate();
						return;
					}
					disconnectUpdateWithToast();
				}
			}
		}
	}



	/**
	 * Works like the auto-start in onResume, but a matching file under 1024 bytes is only skipped
	 * here, with no toast and no disconnect.
	 */
	public void onStartUpdate() {
		File[] files = getFiles();
		filesListAdapter.setFilesList(files);

		// even if it is the first time to access the app, the firmware selected will start download


		if (!isUpdating && !isDone) {
			for (int i = 0; i < counterFile; i++) {
				if (files[i].getName().equalsIgnoreCase(getSelectedFirmwareFileName())) {
					filesListAdapter.setSelectedItem(i);
					if (Constant.GAIA_DEBUG) {
						Util.loggingError(TAG, filesListAdapter.getSelectedItem().getName());
					}

					if (Integer.parseInt(String.valueOf(files[i].length() / 1024)) > 0) {
						startUpdate();
						return;
					}
				}
			}
		}
	}

	private void startUpdate() {
		// The dialog is requested before isUpdating is set, because showUpdateDialog shows it only
		// while isUpdating is still false.
		showUpdateDialog(true);
		isUpdating = true;
		// Sends the first command through the listener; the activity reports the result through
		// onUpdateActivated or onUpdateActivatedFailed.
		listener.sendPacket(1600);

	}

	public void disconnectUpdate() {
		listener.unregisterForNotifications(Gaia.EventId.VMU_PACKET);
		// Notifications are unregistered before the next command, so no further VMU packets reach
		// this fragment while the screen closes and MainActivity opens.
		listener.sendPacket(1601);

		startActivity(new Intent(getActivity(), MainActivity.class));
		getActivity().finish();
	}

	public void disconnectUpdateWithToast() {
		listener.unregisterForNotifications(Gaia.EventId.VMU_PACKET);
		listener.sendPacket(1601);

		String firmwareDownloadeError = getResources().getString(R.string.update_download_error);
		setupToast(firmwareDownloadeError);
		// Here the activity is finished before MainActivity is started, the reverse of the order
		// used in disconnectUpdate.
		getActivity().finish();

		startActivity(new Intent(getActivity(), MainActivity.class));
	}

	private void displayUpdateAvailable(boolean isAvailable) {
		b_firmwareUpdate.setEnabled(isAvailable);
	}

	private void showUpdateDialog(boolean isShow) {
		// Showing only while not updating, and dismissing only while updating, prevents a second
		// show or a dismiss of a dialog that was never shown.
		if (isShow && !isUpdating()) {
			progressUpdateDialog.show(getChildFragmentManager(),
					getResources().getString(R.string.update_in_progress));
		} else if (!isShow && isUpdating()) {
			progressUpdateDialog.dismiss();
		}
	}

	private void setResumePoint(ResumePoints resumePoint) {
		resumePoints = resumePoint;
		if (isUpdating()) {
			// The dialog advances its step only while an update is running; outside that, only the
			// field changes.
			progressUpdateDialog.updateStep();
		}
	}

	/**
	 * Get the list of firmware files for the current device model from the firmware directory
	 *
	 * @return File[]
	 */

	private File[] getFiles() {
		// Filters the firmware directory to the files whose names start with the prefix for the
		// current model; if the directory listing is null, the directory is created and its
		// unfiltered listing is returned instead.
		String path = filesHelper.getFirmwareDirectoryPath();
		File directory = new File(path);

		if (Constant.GAIA_DEBUG) {
			Util.loggingError(TAG, "deviceModel: " + deviceModel);
		}

		// Several model codes share one prefix, for example "32" and "34" both select "MOTION
		// INFINITY"; an unknown code leaves deviceModelString at its previous value.
		if (deviceModel.equalsIgnoreCase("12")) {
			deviceModelString = "AMP PRO";
		} else if (deviceModel.equalsIgnoreCase("13")) {
			deviceModelString = "AMP PLUS";
		} else if (deviceModel.equalsIgnoreCase("14")) {
			deviceModelString = "AMP";
		} else if (deviceModel.equalsIgnoreCase("15")) {
			deviceModelString = "AMP 300";
		} else if (deviceModel.equalsIgnoreCase("16")) {
			deviceModelString = "AMP 8";
		} else if (deviceModel.equalsIgnoreCase("17")) {
			deviceModelString = "AMP GO";
		} else if (deviceModel.equalsIgnoreCase("20")) {
			deviceModelString = "AMP GO2";
		} else if (deviceModel.equalsIgnoreCase("24")) {
			deviceModelString = "AMP GO4";
		} else if (deviceModel.equalsIgnoreCase("25")) {
			deviceModelString = "AMP 100S";
		} else if (deviceModel.equalsIgnoreCase("32") || deviceModel.equalsIgnoreCase("34")) {
			deviceModelString = "MOTION INFINITY";
		} else if (deviceModel.equalsIgnoreCase("33") || deviceModel.equalsIgnoreCase("35")) {
			deviceModelString = "MOTION 6";
		} else if (deviceModel.equalsIgnoreCase("36") || deviceModel.equalsIgnoreCase("37")) {
			deviceModelString = "MOTION 4 LITE";
		} else if (deviceModel.equalsIgnoreCase("38")) {
			deviceModelString = "EXO-COM";
		} else if (deviceModel.equalsIgnoreCase("39")) {
			deviceModelString = "AMP 100C";
		} else if (deviceModel.equalsIgnoreCase("40")) {
			deviceModelString = "MOTION HDX";
		} else if (deviceModel.equalsIgnoreCase("41")) {
			deviceModelString = "AMP GO-X";
		}

		// The matches are collected into an array as long as the whole listing, with counterFile
		// as the fill count.
		if (directory.listFiles() != null) {
			File[] noNull = new File[directory.listFiles().length];
			counterFile = 0;


			// keep only the files whose name starts with the model name
			for (int i = 0; i < directory.listFiles().length; i++) {
				// Each branch compares a prefix whose length equals the length of the model name
				// set above, which makes this a case-insensitive starts-with test. File names
				// shorter than that are skipped. An unrecognised model
				// matches nothing and yields an empty array.
				if (directory.listFiles()[i].getName().length() < deviceModelString.length()) {
					continue;
				}
				if (deviceModel.equalsIgnoreCase("12")) {
					if (deviceModelString.equalsIgnoreCase(directory.listFiles()[i].getName().substring(0, 7))) {
						noNull[counterFile] = directory.listFiles()[i];
						counterFile++;
					}
				} else if (deviceModel.equalsIgnoreCase("13")) {
					if (deviceModelString.equalsIgnoreCase(directory.listFiles()[i].getName().substring(0, 8))) {
						noNull[counterFile] = directory.listFiles()[i];
						counterFile++;
					}
				} else if (deviceModel.equalsIgnoreCase("14")) {
					if (deviceModelString.equalsIgnoreCase(directory.listFiles()[i].getName().substring(0, 3))) {
						noNull[counterFile] = directory.listFiles()[i];
						counterFile++;
					}
				} else if (deviceModel.equalsIgnoreCase("15")) {
					if (deviceModelString.equalsIgnoreCase(directory.listFiles()[i].getName().substring(0, 7))) {
						noNull[counterFile] = directory.listFiles()[i];
						counterFile++;
					}
				} else if (deviceModel.equalsIgnoreCase("16")) {
					if (deviceModelString.equalsIgnoreCase(directory.listFiles()[i].getName().substring(0, deviceModelString.length()))) {
						noNull[counterFile] = directory.listFiles()[i];
						counterFile++;
					}
				} else if (deviceModel.equalsIgnoreCase("17")) {
					if (deviceModelString.equalsIgnoreCase(directory.listFiles()[i].getName().substring(0, 6))) {
						noNull[counterFile] = directory.listFiles()[i];
						counterFile++;
					}
				} else if (deviceModel.equalsIgnoreCase("20")) {
					if (deviceModelString.equalsIgnoreCase(directory.listFiles()[i].getName().substring(0, 7))) {
						noNull[counterFile] = directory.listFiles()[i];
						counterFile++;
					}
				} else if (deviceModel.equalsIgnoreCase("24")) {
					if (deviceModelString.equalsIgnoreCase(directory.listFiles()[i].getName().substring(0, 7))) {
						noNull[counterFile] = directory.listFiles()[i];
						counterFile++;
					}
				} else if (deviceModel.equalsIgnoreCase("25")) {
					if (deviceModelString.equalsIgnoreCase(directory.listFiles()[i].getName().substring(0, 8))) {
						noNull[counterFile] = directory.listFiles()[i];
						counterFile++;
					}
				} else if (deviceModel.equalsIgnoreCase("32") || deviceModel.equalsIgnoreCase("34")) {
					if (deviceModelString.equalsIgnoreCase(directory.listFiles()[i].getName().substring(0, 15))) {
						noNull[counterFile] = directory.listFiles()[i];
						counterFile++;
					}
				} else if (deviceModel.equalsIgnoreCase("33") || deviceModel.equalsIgnoreCase("35")) {
					if (deviceModelString.equalsIgnoreCase(directory.listFiles()[i].getName().substring(0, 8))) {
						noNull[counterFile] = directory.listFiles()[i];
						counterFile++;
					}
				} else if (deviceModel.equalsIgnoreCase("36") || deviceModel.equalsIgnoreCase("37")) {
					if (deviceModelString.equalsIgnoreCase(directory.listFiles()[i].getName().substring(0, 13))) {
						noNull[counterFile] = directory.listFiles()[i];
						counterFile++;
					}
				} else if (deviceModel.equalsIgnoreCase("38")) {
					if (deviceModelString.equalsIgnoreCase(directory.listFiles()[i].getName().substring(0, 7))) {
						noNull[counterFile] = directory.listFiles()[i];
						counterFile++;
					}
				} else if (deviceModel.equalsIgnoreCase("39")) {
					if (deviceModelString.equalsIgnoreCase(directory.listFiles()[i].getName().substring(0, 8))) {
						noNull[counterFile] = directory.listFiles()[i];
						counterFile++;
					}
				} else if (deviceModel.equalsIgnoreCase("40")) {
					if (deviceModelString.equalsIgnoreCase(directory.listFiles()[i].getName().substring(0, 10))) {
						noNull[counterFile] = directory.listFiles()[i];
						counterFile++;
					}
				} else if (deviceModel.equalsIgnoreCase("41")) {
					if (deviceModelString.equalsIgnoreCase(directory.listFiles()[i].getName().substring(0, 8))) {
						noNull[counterFile] = directory.listFiles()[i];
						counterFile++;
					}
				}
			}

			// The matches are copied into an array of exactly counterFile entries, so the adapter
			// receives no trailing nulls.
			File[] noNull2 = new File[counterFile];

			for (int i = 0; i < counterFile; i++) {
				noNull2[i] = noNull[i];
			}

			return noNull2;
		}
		// Reached only when listing returned null, for instance because the directory does not
		// exist yet; a failed mkdir is logged and not treated as an error.
		File directory2 = new File(path);
		try {
			boolean firmwareDirectoryCreated = directory2.mkdir();

			if (firmwareDirectoryCreated) {
				if (Constant.GAIA_DEBUG) {
					Util.loggingDebug(TAG, "Directory created");
				}
			} else if (Constant.GAIA_DEBUG) {
				Util.loggingDebug(TAG, "Directory is not created");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Util.getErrorMessageData("getFiles - Exception : " + e.getMessage());
		}

		// This listing is neither filtered by model nor counted, and java.io.File.listFiles
		// returns null if the path still is not a directory.
		return directory.listFiles();
	}

	private void handleVMUPacket(VMUPacket packet) {
		// Opcodes with no case are only logged in debug builds and otherwise ignored.
		int opcode = packet.getOpCode();

		switch (opcode) {
			case 2: // UPDATE_START_CFM
				receiveStartCFM(packet);
				break;
			case 3: // UPDATE_DATA_BYTES_REQ
				receiveDataBytesReq(packet);
				break;
			case 11: // UPDATE_TRANSFER_COMPLETE_IND
				receiveTransferCompleteInd();
				break;
			case 15: // UPDATE_COMMIT_REQ
				receiveCommitReq();
				break;
			case 18: // UPDATE_COMPLETE_IND
				receiveCompleteInd();
				break;
			case 8: // UPDATE_ABORT_CFM
				receiveAbortCFM();
				break;
			case 20: // UPDATE_SYNC_CFM
				receiveSyncCFM(packet);
				break;
			case 17: // UPDATE_ERROR_WARN_IND
				handleVMUpdateErrors(packet);
				break;
			case 23: // UPDATE_IS_VALIDATION_DONE_CFM
				receiveValidationDoneCFM();
				break;
			case 29: // UPDATE_ERASE_SQIF_REQ
				receiveEraseSQIFReq();
				break;
			default:
				if (Constant.GAIA_DEBUG) {
					Util.loggingError(TAG, "Received VM packet: " + Util.getStringFromBytes(packet.getBytes()));
				}
				break;
		}
	}

	private void handleVMUpdateErrors(VMUPacket packet) {
		byte[] errorCode = packet.getData();
		// The first two bytes of the error data form the numeric code the switch below acts on.
		int iErrorCode = Util.extractIntField(errorCode, 0, 2, false);

		if (Constant.GAIA_DEBUG) {
			Util.loggingError(TAG, "Receive VM UPDATE ERRORS with code: " + Util.getStringFromBytes(errorCode));
		}

		switch (iErrorCode) {
			case 33: // battery low warning
				displayBatteryLowAlert();
				break;

			case 129: // sync id of the file is different
				// A sync-id mismatch is handled as a recoverable abort: after the abort is
				// confirmed, receiveAbortCFM starts the sync again.
				isOnlyAborting = true;
				String msgSyncId = getResources().getString(R.string.update_error_sync_is_different);
				displayErrorOrAbortWarnSyncID(msgSyncId);
				break;
			default:
				// Any other code is fatal; the code is kept so that abortUpdate can send it back
				// in the error confirmation.
				hasReceivedFatalError = true;
				mReceivedErrorCode = errorCode;
				String msg = getResources().getString(R.string.update_error_code) + " " + Util.getStringFromBytes(errorCode);
				displayErrorOrAbort(msg);
				break;
		}
	}

	/**
	 * Method that will be executed when a packet is received SYNC_CFM received
	 *
	 * @param packet
	 */
	private void receiveSyncCFM(VMUPacket packet) {
		if (Constant.GAIA_DEBUG) {
			Util.loggingError(TAG, "received UPDATE_SYNC_CFM: " + Util.getStringFromBytes(packet.getData()));
		}

		// The first data byte of SYNC_CFM tells where the device stands; receiveStartCFM uses it
		// to decide how to continue after START_REQ.
		setResumePoint(ResumePoints.valueOf(packet.getFirstData()));
		sendStartReq();
	}

	/**
	 * Method that will be executed when a packet is received START_CFM received
	 *
	 * @param packet
	 */
	private void receiveStartCFM(VMUPacket packet) {
		byte[] data = packet.getData();

		if (Constant.GAIA_DEBUG) {
			Util.loggingError(TAG, "received UPDATE_START_CFM: " + Util.getStringFromBytes(data));
		}
		if (data.length > 0) {
			byte hasSucceeded = data[0];
			// Status 0 is success: COMMIT, TRANSFER_COMPLETE and IN_PROGRESS return after their
			// own step, while VALIDATION sends its request and then also reaches START_DATA_REQ,
			// like the other points.
			if (hasSucceeded == 0) {
				mStartAttempts = 0;
				switch (resumePoints) {
					case COMMIT:
						askForCommitCFM();
						return;
					case TRANSFER_COMPLETE:
						askForTransferCompleteRes();
						return;
					case IN_PROGRESS:
						sendInProgressRes();
						return;
					case VALIDATION:
						sendValidationDoneReq();
						break;
					default:
						break;
				}
				sendStartDataReq();
			} else if (hasSucceeded == 9 && mStartAttempts < START_ATTEMPTS_MAX) {
				// another update is in progress: retry later
				mStartAttempts++;
				// Status 9 leads to up to five delayed retries, 2 s apart; the sixth status 9 in a
				// row falls through to the failure branch.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						sendStartReq();
					}
				}, 2000);
			} else {
				// Other non-zero statuses, and an empty reply, reset the retry count and report a
				// failure.
				mStartAttempts = 0;
				displayErrorOrAbort("UPDATE_START failed.");
			}
		} else {
			mStartAttempts = 0;
			displayErrorOrAbort("UPDATE_START failed.");
		}
	}

	/**
	 * Method that will be executed when a packet is received DATA_BYTES_REQ
	 *
	 * @param packet
	 */
	private void receiveDataBytesReq(VMUPacket packet) {
		byte[] data = packet.getData();

		if (Constant.GAIA_DEBUG) {
			Util.loggingError(TAG, "received UPDATE_DATA_BYTES_REQ: " + Util.getStringFromBytes(data));
		}

		// block size (4 bytes) + offset (4 bytes)
		if (data.length == 8) {

			// The file is read once per transfer and reused by the following requests until the
			// last block clears it.
			if (file == null) {
				file = Util.getBytesFromFile(filesListAdapter.getSelectedItem());
			}

			//updates the progress bar and the counter
			int progressPercent = (startOffset * 100 / file.length);
			// When the window already holds 100 samples, the oldest offset and time are removed
			// together, so the two lists stay the same length and aligned.
			if(fiTemp.size() == 100){
				//if the array is full discards the oldest byte count
				fiTemp.remove(0);
				fiTimeTemp.remove(0);
			}
			//add the current byte count
			fiTemp.add((double)startOffset);
			fiTimeTemp.add((double)System.currentTimeMillis());


			String str = getResources().getString(R.string.progress_estimating);


			//recalculates the avg
			Double last = fiTemp.get(fiTemp.size()-1);
			// No estimate is shown until 100 samples exist; until then the "estimating" text is
			// displayed.
			if(fiTemp.size() == 100){//only run when the list is full

				//equation to find the bytes written per millisecond, subtract the last value by the first value
				// then divide by the amount of time elapsed
				double speedbpms = (last - fiTemp.get(0))/(double)(fiTimeTemp.get(fiTemp.size()-1) - fiTimeTemp.get(0));
				// Speed is the change in offset over the change in time across the window. For
				// example, going from 0 to 25000 bytes in 10000 ms gives 2.5 bytes/ms; with a
				// 100000-byte file, 75000 bytes remain, which gives 30000 ms, shown as 00 min 30
				// sec.
				double remainingBytes = file.length - last;
				//divides the remaining size by the speed gives you time to completion in ms
				long ttcms = (long) (remainingBytes/speedbpms);

				//converts the ms into h/m/s
				long seconds = (ttcms / 1000) % 60 ;
				// Minutes are total minutes, not wrapped into hours, so 90 minutes are shown as
				// 90.
				long minutes = ttcms / (1000*60);
				long hours   = (ttcms / (1000*60*60)) % 24;

				//converts the time to a string to display onscreen, ${min} min ${s} sec
				str = (getResources().getString(R.string.update_etc)+ String.format("%02d ",minutes) +getResources().getString(R.string.update_min) +String.format("%02d ",seconds) +getResources().getString(R.string.update_sec));

			}
			updateProgressDisplay(progressPercent,str);

			// resume the transfer from server offset
			// start the transfer on startoffset variable

			int reqBlockSize = Util.extractIntField(data, 0, 4, false);
			// Each request carries a block size and an offset shift, both read as four-byte
			// fields.
			int offsetShift = Util.extractIntField(data, 4, 4, false);


			// Block sizes outside 0..250 are replaced by 250, so each data block stays within that
			// size.
			if (reqBlockSize < 0 || reqBlockSize > 250) {
				reqBlockSize = 250;
			}

			// A positive shift moves the read position forward only while it stays inside the
			// file; for example, at offset 500 a shift of 100 in a 1000-byte file moves to 600,
			// while a shift of 600 is ignored.
			if (offsetShift > 0 && startOffset + offsetShift < file.length) {
				startOffset += offsetShift;
			}

			// The last packet is the one whose block covers the rest of the file. For example,
			// with a 1000-byte file, offset 900 and block size 250, 100 bytes remain, so this
			// block is the last. The buffer then holds only the bytes that remain.
			boolean isLastPkt = file.length - startOffset <= reqBlockSize;
			byte[] dataToSend = new byte[isLastPkt ? file.length - startOffset : reqBlockSize];
			Util.putArrayField(file, startOffset, dataToSend, 0, dataToSend.length, false);
			sendData(isLastPkt, dataToSend);

			if (isLastPkt) {
				// The control acknowledgement for this last block, reported through
				// onVMControlSucceed, triggers the validation request.
				wasLastPacket = true;
				startOffset = 0;
				file = null;
			} else {
				startOffset += reqBlockSize;
			}
		} else {
			// Any request not exactly eight bytes long is reported as an error and sends no data.
			displayErrorOrAbort("UPDATE_DATA_BYTES_REQ with wrong arguments.");
		}
	}

	/**
	 * Method that will be executed when a packet is received IS_VALIDATION_DONE_CFM
	 */
	private void receiveValidationDoneCFM() {
		if (Constant.GAIA_DEBUG) {
			Util.loggingError(TAG, "received UPDATE_IS_VALIDATION_DONE_CFM");
		}
		// Each validation confirmation is answered with another validation request, so the
		// exchange repeats until a different packet, such as TRANSFER_COMPLETE_IND, arrives.
		sendValidationDoneReq();
	}

	/**
	 * Method that will be executed when a packet is received TRANSFER_COMPLETE_IND
	 */
	private void receiveTransferCompleteInd() {
		if (Constant.GAIA_DEBUG) {
			Util.loggingError(TAG, "received UPDATE_TRANSFER_COMPLETE_IND");
		}
		// The resume point is recorded before the dialog, so that a reconnect that starts again
		// goes straight back to this question.
		setResumePoint(ResumePoints.TRANSFER_COMPLETE);
		askForTransferCompleteRes();
	}

	/**
	 * Method that will be executed when a packet is received COMMIT_REQ
	 */
	private void receiveCommitReq() {
		if (Constant.GAIA_DEBUG) {
			Util.loggingError(TAG, "received UPDATE_COMMIT_RES");
		}
		// Records COMMIT as the resume point, so that a START_CFM after a reconnect asks for the
		// commit again.
		setResumePoint(ResumePoints.COMMIT);
		askForCommitCFM();
	}

	private void receiveEraseSQIFReq() {
		if (Constant.GAIA_DEBUG) {
			Util.loggingError(TAG, "received UPDATE_COMMIT_RES");
		}
		// The erase request is also recorded as the COMMIT resume point before the user is asked
		// to confirm.
		setResumePoint(ResumePoints.COMMIT);
		askForEraseSQIFCFM();
	}

	/**
	 * Method that will be executed when a packet is received  COMPLETE_IND
	 */
	private void receiveCompleteInd() {
		if (Constant.GAIA_DEBUG) {
			Util.loggingError(TAG, "received UPDATE_COMPLETE_IND");
		}
		// Completion updates the screen and flags; the device connection stays open until the done
		// button is pressed.
		displayAlertComplete();
	}

	/**
	 * Method that will be executed when a packet is received ABORT_CFM
	 */
	private void receiveAbortCFM() {
		if (Constant.GAIA_DEBUG) {
			Util.loggingError(TAG, "received UPDATE_ABORT_CFM");
		}

		// After a sync-id abort, the handshake starts again with a new sync request; any other
		// abort confirmation leaves the update screen.
		if (isOnlyAborting) {
			onUpdateActivated();
			isOnlyAborting = false;
		} else {
			disconnectUpdate();
		}
	}

	/**
	 * Send SYNC_REQ packet
	 */
	private void sendSyncReq() {
		// The file id is the last four bytes of the value Util.getMD5FromFile returns for the
		// selected file; for a 16-byte digest these are bytes 12 to 15.
		byte[] file = Util.getMD5FromFile(filesListAdapter.getSelectedItem());

		byte[] fileid = new byte[4];

		Util.putArrayField(file, file.length - fileid.length, fileid, 0, fileid.length, false);

		byte[] packet = new VMUPacket(19, fileid.length, fileid).getBytes();

		listener.sendPacket(1602, packet);

		if (Constant.GAIA_DEBUG) {
			Util.loggingError(TAG, "send UPDATE_SYNC_REQ: " + Util.getStringFromBytes(packet));
		}
	}

	/**
	 * Send START_REQ packet
	 */
	private void sendStartReq() {
		// START_REQ carries no data; the reply is handled by receiveStartCFM.
		byte[] packet = new VMUPacket(1, 0, null).getBytes();
		listener.sendPacket(1602, packet);

		if (Constant.GAIA_DEBUG) {
			Util.loggingError(TAG, "send UPDATE_START_REQ: " + Util.getStringFromBytes(packet));
		}
	}

	/**
	 * Send START_DATA_REQ packet
	 */
	private void sendStartDataReq() {
		// DATA_TRANSFER is recorded before the request is sent, so that the dialog step is already
		// updated when the first data request arrives.
		setResumePoint(ResumePoints.DATA_TRANSFER);
		byte[] packet = new VMUPacket(21, 0, null).getBytes();
		listener.sendPacket(1602, packet);

		if (Constant.GAIA_DEBUG) {
			Util.loggingError(TAG, "send UPDATE_START_DATA_REQ: " + Util.getStringFromBytes(packet));
		}
	}

	/**
	 * Send ABORT_REQ packet
	 */
	private void sendAbortReq() {
		// ABORT_REQ carries no data; its confirmation is handled by receiveAbortCFM.
		byte[] packet = new VMUPacket(7, 0, null).getBytes();
		listener.sendPacket(1602, packet);

		if (Constant.GAIA_DEBUG) {
			Util.loggingError(TAG, "send UPDATE_ABORT_REQ: " + Util.getStringFromBytes(packet));
		}
	}

	private void sendData(boolean isLastPkt, byte[] data) {
		byte[] trueData = new byte[1 + data.length];

		// first byte is to know if it is last pkt
		trueData[0] = (isLastPkt) ? (byte) 0x01 : (byte) 0x00;

		// copy data
		Util.putArrayField(data, 0, trueData, 1, data.length, false);

		// The payload is one flag byte followed by the block, so a 250-byte block produces a
		// 251-byte payload.
		byte[] packet = new VMUPacket(4, trueData.length, trueData).getBytes();

		listener.sendPacket(1602, packet);

		if (Constant.GAIA_DEBUG) {
			Util.loggingError(TAG, "send UPDATE_DATA, last packet: " + trueData[0] + " - data length: " + data.length);
		}
	}

	/**
	 * Send IS_VALIDATION_DONE_REQ packet
	 */
	private void sendValidationDoneReq() {
		byte[] packet = new VMUPacket(22, 0, null).getBytes();
		listener.sendPacket(1602, packet);

		if (Constant.GAIA_DEBUG) {
			Util.loggingError(TAG, "send UPDATE_IS_VALIDATION_DONE_REQ: " + Util.getStringFromBytes(packet));
		}
	}

	/**
	 * Send TRANSFER_COMPLETE_RES packet
	 */

	private void sendTransferCompleteReq(boolean isVMRestart) {
		// The flag is inverted: 0 is sent when the restart is accepted and 1 when it is declined.
		byte contVal = (isVMRestart) ? (byte) 0 : (byte) 1;

		byte[] data = new byte[]{contVal};

		byte[] packet = new VMUPacket(12, data.length, data).getBytes();
		listener.sendPacket(1602, packet);

		if (Constant.GAIA_DEBUG) {
			Util.loggingError(TAG, "send UPDATE_TRANSFER_COMPLETE_RES: " + Util.getStringFromBytes(packet));
		}

		// The waiting text is shown whichever answer was given.
		wv_update.getSettings().setDefaultFontSize(20);
		descMsg(getResources().getString(R.string.update_waiting_reboot));
	}

	/**
	 * Send IN_PROGRESS_RES packet
	 */
	private void sendInProgressRes() {
		// Answers a resume at IN_PROGRESS with a single zero byte.
		byte[] data = new byte[]{0};
		byte[] packet = new VMUPacket(14, data.length, data).getBytes();
		listener.sendPacket(1602, packet);

		if (Constant.GAIA_DEBUG) {
			Util.loggingError(TAG, "send UPDATE_IN_PROGRESS_RES: " + Util.getStringFromBytes(packet));
		}
	}

	/**
	 * Send COMMIT_CFM packet
	 */
	private void sendCommitCFM(boolean commit) {
		// As with the transfer-complete answer, 0 means the commit is accepted and 1 means it is
		// declined.
		byte cla = (commit) ? (byte) 0 : (byte) 1;

		byte[] data = new byte[]{cla};

		byte[] packet = new VMUPacket(16, data.length, data).getBytes();

		listener.sendPacket(1602, packet);

		if (Constant.GAIA_DEBUG) {
			Util.loggingError(TAG, "send UPDATE_COMMIT_CFM: " + Util.getStringFromBytes(packet));
		}
	}

	private void sendErasSQIFCFM() {
		byte[] data = new byte[0];

		byte[] packet = new VMUPacket(30, 1, data).getBytes();

		listener.sendPacket(1602, packet);

		if (Constant.GAIA_DEBUG) {
			Util.loggingError(TAG, "send UPDATE_ERASE_SQIF_CFM: " + Util.getStringFromBytes(packet));
		}
	}

	private void sendErrorConfirmation(byte[] errorCode) {
		// The declared length is two, matching the two-byte code read in handleVMUpdateErrors.
		byte[] packet = new VMUPacket(31, 2, errorCode).getBytes();
		listener.sendPacket(1602, packet);

		if (Constant.GAIA_DEBUG) {
			Util.loggingError(TAG, "send UPDATE_ABORT_REQ: " + Util.getStringFromBytes(packet));
		}
	}

	/**
	 * Method that disconnect update process and
	 * show confirmation message
	 */

	private void displayAlertComplete() {

		wv_update.getSettings().setDefaultFontSize(20);
		String text = getResources().getString(R.string.update_msg_update_success);

		final String msg = getReplaceAppMessage(text);

		descMsg(msg);

		// With isDone set and isUpdating cleared, onResume and onStartUpdate no longer start
		// another update.
		isUpdating = false;
		isDone = true;
		isVMRestart = false;

		// The dialog is dismissed only if it is still attached, so a completion without a shown
		// dialog does nothing here.
		if (progressUpdateDialog.isAdded()) {
			progressUpdateDialog.dismiss();
		}
		b_back.setVisibility(View.GONE);
		wv_update.setVisibility(View.GONE);
		b_cancel.setVisibility(View.GONE);
		b_done.setVisibility(View.VISIBLE);
		iv_progressMeter.setVisibility(View.VISIBLE);
		tv_progress.setText(getResources().getString(R.string.update_done));
		tv_progress.setTextSize(20);
		pb_reconnect.setVisibility(View.GONE);

		// Only model code "40" is offered the follow-up voice command update.
		if (deviceModel.equalsIgnoreCase("40")) {
			String title = getResources().getString(R.string.voice_command_update_title);
			String description = getResources().getString(R.string.voice_command_update_request);
			String yesTitle = getResources().getString(R.string.util_yes);
			String noTitle = getResources().getString(R.string.util_no);
			booleanAlertDialog(title, description, yesTitle, noTitle, "askForVoiceCommandUpdate");
		}

		// The device is left only when the user presses done, not at the moment of completion.
		b_done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				disconnectUpdate();
			}
		});

	}

	private String getReplaceAppMessage(String msg) {
		// Replaces the literal placeholder APP_NAME in the message with the app's name from
		// resources.
		String newMsg = msg.replace("APP_NAME", getResources().getString(R.string.app_name));
		return newMsg;
	}

	private void restartOffset() {
		startOffset = 0;
	}

	public String getSelectedFirmwareFileName() {
		return selectedFirmwareFileName;
	}

	public void setSelectedFirmwareFileName(String selectedFirmwareFileName) {
		this.selectedFirmwareFileName = selectedFirmwareFileName;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	private void updateProgressDisplay(int progressPercent, String remainingTime) {
		int resourceId;

		tv_progress.setText(progressPercent + "%");
		// The meter image is chosen by name, one drawable per percent; for example, 37 looks up
		// "speedometer37". A missing name gives id 0, which clears the background.
		resourceId = getResources().getIdentifier("speedometer" + progressPercent, "drawable", getActivity().getPackageName());
		iv_progressMeter.setBackgroundResource(resourceId);
		tv_remainingTime.setText(remainingTime);

	}


	private void descMsg(String desc) {
		StringBuilder text = new StringBuilder();
		text.append("<html>\n");
		text.append("<head>\n");
		text.append("<style type=\"text/css\">\n");
		text.append("@font-face {\n");
		text.append("    font-family: Walkway_SemiBold;\n");
		text.append("    src: url(\"file:///android_asset/fonts/Walkway_SemiBold.ttf\")\n");
		text.append("}\n");
		text.append("body {\n");
		text.append("    font-family: Walkway_SemiBold;\n");
		text.append("    text-align: justify;\n");
		text.append("    color: #ffffff}\n");
		text.append("</style>\n");
		text.append("</head>\n");
		text.append("<body>\n");
		text.append(desc + "\n");
		text.append("</body>\n");
		text.append("</html>");
		// The description is inserted into the page as-is, so HTML markup in the resource strings
		// is rendered; the asset base URL lets the page load the bundled font.
		wv_update.loadDataWithBaseURL("file:///android_asset/", text.toString(), "text/html", "UTF-8", null);
	}

	/*
	 * ALERTS
	 */

	/**
	 * Method that display low battery alert and send
	 * confirmation to continue update
	 */
	private void displayBatteryLowAlert() {
		String msgTitle = getResources().getString(R.string.update_alert_battery_low_title);
		String msg = getResources().getString(R.string.update_alert_battery_low);
		String okMsg = getResources().getString(R.string.util_ok);

		// The OK button leads to onAdvanceAlertConfirm, which restarts the handshake with a new
		// sync request.
		advanceAlertDialog(msgTitle, msg, okMsg, "displayBatteryLowAlert");
	}

	/**
	 * Method that display a question to decide if the VM restart them and
	 * send confirmation
	 */
	private void askForTransferCompleteRes() {

		// The meter is forced to 100% and the time estimate is hidden, because no further data
		// requests will update them.
		iv_progressMeter.setBackgroundResource(R.drawable.speedometer100);
		tv_progress.setText("100%");
		tv_remainingTime.setVisibility(View.GONE);
		descMsg("");
		String titleMsg = getResources().getString(R.string.update_alert_transfer_complete_title);
		String msg = getResources().getString(R.string.update_alert_transfer_complete);
		String yesMsg = getResources().getString(R.string.util_yes);
		String noMsg = getResources().getString(R.string.util_no);

		booleanAlertDialog(titleMsg, msg, yesMsg, noMsg, "askForTransferCompleteRes");
	}

	/**
	 * Method that display a alert message advertising that VM is going to restart
	 */
	private void showRestartMsg() {
		String msgTitle = getResources().getString(R.string.update_device_restart);
		String msg = getResources().getString(R.string.update_device_restart_msg);
		String yesMsg = getResources().getString(R.string.util_yes);

		// Confirming this dialog leaves the update only if the progress text already shows the
		// done string.
		advanceAlertDialog(msgTitle, msg, yesMsg, "showRestartMsg");
	}

	/**
	 * Method that display a question to decide if the process to commit the update is ok.
	 */
	private void askForCommitCFM() {
		String msgTitle = getResources().getString(R.string.update_alert_commit_title);
		String msg = getResources().getString(R.string.update_alert_commit);
		String yesMsg = getResources().getString(R.string.util_yes);
		String noMsg = getResources().getString(R.string.util_no);

		booleanAlertDialog(msgTitle, msg, yesMsg, noMsg, "askForCommitCFM");
	}

	/**
	 * Method that display a alert message to decide the erase SQIF process.
	 */
	private void askForEraseSQIFCFM() {
		String msgTitle = getResources().getString(R.string.update_alert_erase_sqif_title);
		String msg = getResources().getString(R.string.update_alert_erase_sqif);
		String okMsg = getResources().getString(R.string.util_ok);

		advanceAlertDialog(msgTitle, msg, okMsg, "askForEraseSQIFCFM");
	}

	/**
	 * Method that display a error alert message.
	 *
	 * @param desc
	 */
	private void displayErrorOrAbort(String desc) {
		// Outside an update, the call reaches abortUpdate, which acts only while isUpdating is
		// true, so nothing is sent in that case.
		if (isUpdating()) {
			String msgTitle = getResources().getString(R.string.update_error_info);
			String btn = getResources().getString(R.string.util_ok);

			advanceAlertDialog(msgTitle, desc, btn, "displayErrorOrAbort");
		} else {
			abortUpdate();
		}
	}

	/**
	 * Method that display a warning alert about synchronization id
	 *
	 * @param desc
	 */
	private void displayErrorOrAbortWarnSyncID(String desc) {
		if (isUpdating()) {
			String msgTitle = getResources().getString(R.string.update_error_info);
			String btn = getResources().getString(R.string.util_ok);

			advanceAlertDialog(msgTitle, desc, btn, "displayErrorOrAbortWarnSyncID");

		} else {
			abortUpdate();
		}
	}

	/**
	 * advance alert dialog
	 *
	 * @param title
	 * @param description
	 * @param yesTitle
	 * @param type
	 */
	private void advanceAlertDialog(String title, String description, String yesTitle, final String type) {

		Typeface customFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Walkway_Expand_Black.ttf");
		LayoutInflater inflaterNew = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewLayout = inflaterNew.inflate(R.layout.dialog_old_alert_simple, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(viewLayout);
		// The dialog cannot be cancelled by back or by an outside touch, so the only way out is
		// its button, which passes type on to onAdvanceAlertConfirm.
		builder.setCancelable(false);

		TextView tvTitle = (TextView) viewLayout.findViewById(R.id.textView_alertTitle);
		tvTitle.setTypeface(customFont);
		tvTitle.setTextSize(24);
		tvTitle.setText(title);

		TextView tvDesc = (TextView) viewLayout.findViewById(R.id.textView_alertDescription);
		tvDesc.setTypeface(customFont);
		tvDesc.setTextSize(20);
		tvDesc.setText(description);

		final AlertDialog dialog = builder.create();
		dialog.show();

		dialog.setCanceledOnTouchOutside(false);

		Button b_yes = (Button) viewLayout.findViewById(R.id.button_alertYes);
		b_yes.setTypeface(customFont);
		b_yes.setTextSize(20);
		b_yes.setText(yesTitle);
		b_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The dialog is dismissed before the action runs, so any dialog the action opens
				// appears on its own.
				onAdvanceAlertConfirm(type);
			}
		});

	}

	/**
	 * boolean alert dialog
	 *
	 * @param title
	 * @param description
	 * @param yesTitle
	 * @param noTitle
	 * @param type
	 */
	private void booleanAlertDialog(String title, String description, String yesTitle, String noTitle, final String type) {

		Typeface customFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Walkway_Expand_Black.ttf");
		LayoutInflater inflaterNew = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewLayout = inflaterNew.inflate(R.layout.dialog_old_alert_boolean, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(viewLayout);
		builder.setCancelable(false);

		TextView tvTitle = (TextView) viewLayout.findViewById(R.id.textView_alertTitle);
		tvTitle.setTypeface(customFont);
		tvTitle.setTextSize(24);
		tvTitle.setText(title);

		TextView tvDesc = (TextView) viewLayout.findViewById(R.id.textView_alertDescription);
		tvDesc.setTypeface(customFont);
		tvDesc.setTextSize(20);
		tvDesc.setText(description);
		tvDesc.setMovementMethod(new ScrollingMovementMethod());

		final AlertDialog dialog = builder.create();
		dialog.show();

		dialog.setCanceledOnTouchOutside(false);

		Button b_yes = (Button) viewLayout.findViewById(R.id.button_alertYes);
		b_yes.setTypeface(customFont);
		b_yes.setTextSize(20);
		b_yes.setText(yesTitle);
		b_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Yes and No pass the same type string to onBooleanAlertConfirm and
				// onBooleanAlertCancel, which choose the protocol answer from it.
				onBooleanAlertConfirm(type);
			}
		});

		Button b_no = (Button) viewLayout.findViewById(R.id.button_alertNo);
		b_no.setTypeface(customFont);
		b_no.setTextSize(20);
		b_no.setText(noTitle);
		b_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				onBooleanAlertCancel(type);
			}
		});
	}

	/**
	 * Method triggered when a advance alert dialog is confirmed.
	 *
	 * @param type
	 */
	public void onAdvanceAlertConfirm(String type) {


		// Types are matched case-insensitively against the strings the dialog methods pass in; an
		// unknown type does nothing.
		if (type.equalsIgnoreCase("displayBatteryLowAlert")) {
			sendSyncReq();
		} else if (type.equalsIgnoreCase("showRestartMsg")) {
			String complete = getResources().getString(R.string.update_done);
			// Compares the visible progress text with the done string, so this dialog leads to a
			// disconnect only after displayAlertComplete has run.
			if (tv_progress.getText().toString().equalsIgnoreCase(complete)) {
				disconnectUpdate();
			}

		} else if (type.equalsIgnoreCase("askForEraseSQIFCFM")) {
			sendErasSQIFCFM();
		} else if (type.equalsIgnoreCase("displayErrorOrAbort") || type.equalsIgnoreCase("displayErrorOrAbortWarnSyncID")) {
			abortUpdate();
		}
	}

	/**
	 * Method triggered when a boolean alert dialog is confirmed.
	 *
	 * @param type
	 */
	public void onBooleanAlertConfirm(String type) {
		if (type.equalsIgnoreCase("askForTransferCompleteRes")) {

			// Marking the restart as expected first keeps onDeviceDisconnected from treating the
			// coming disconnect as a failure; cancel is disabled during the restart.
			isVMRestart = true;
			sendTransferCompleteReq(true);
			wv_update.getSettings().setDefaultFontSize(20);
			descMsg(getResources().getString(R.string.update_restart_msg));
			iv_progressMeter.setVisibility(View.GONE);
			tv_progress.setTextSize(18);
			tv_progress.setText(getResources().getString(R.string.update_restart));
			pb_reconnect.setVisibility(View.VISIBLE);
			b_cancel.setEnabled(false);
			showRestartMsg();
			Util.loggingInfo(TAG, "TRANSFER CONFIRM");

		} else if (type.equalsIgnoreCase("askForCommitCFM")) {

			sendCommitCFM(true);
			Util.loggingInfo(TAG, "COMMIT CFM CONFIRM");
		} else if (type.equalsIgnoreCase("askForVoiceCommandUpdate")) {
			startActivity(new Intent(getContext(), VoiceCommandActivity.class));
		}
	}

	/**
	 * Method triggered when a boolean alert dialog is canceled.
	 *
	 * @param type
	 */
	public void onBooleanAlertCancel(String type) {

		if (type.equalsIgnoreCase("askForTransferCompleteRes")) {

			sendTransferCompleteReq(false);
			// The disconnect waits for the control acknowledgement: onVMControlSucceed sees
			// hasToDisconnect and leaves the update.
			hasToDisconnect = true;
			Util.loggingInfo(TAG, "TRANSFER CANCEL");

		} else if (type.equalsIgnoreCase("askForCommitCFM")) {
			sendCommitCFM(false);
			hasToDisconnect = true;
			Util.loggingInfo(TAG, "COMMIT CFM CANCEL");
		}
	}

	public String getUserInterfacePreference() {
		// Mode 0 is the private mode; if the key is missing, the default OLD_USER_INTERFACE is
		// returned.
		userInterfacePreference = getActivity().getSharedPreferences("generalPref", 0);
		String userInterface = userInterfacePreference.getString("userInterfaceKey", "OLD_USER_INTERFACE");
		return userInterface;
	}

	public void setupToast(String msg) {
		// Short toast shown in the host activity.
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}
}
