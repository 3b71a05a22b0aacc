/*
 * Opens VideoActivity on the URL of a file that the test server serves. It then checks that the
 * file is saved byte for byte under the external storage folder and that the VideoView is given
 * the saved path and started.
 */
package com.jalsatec.propertywork;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.VideoView;

import com.gartavio.poyperty.work.activities.VideoActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

import standin.JsonServer;

public class VideoActivityTest extends AppTest {

	@Test
	public void downloadsTheVideoIntoExternalStorageAndPlaysIt() throws Exception {
		Intent intent = new Intent().putExtra("path", server.getUrl() + "/media/video1.mp4");
		final VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
		waitFor(() -> activity.findViewById(R.id.mProgrebarLinearLayout).getVisibility() == View.GONE);

		// The saved name is the URL's last segment followed by a fixed suffix, inside the app's
		// folder on external storage.
		File saved = new File(Environment.getExternalStorageDirectory(), "EXiuDaoJiaWork/video1.mp4exdjwork.mp4");
		assertArrayEquals(Files.readAllBytes(new File(JsonServer.HOME, "media/video1.mp4").toPath()),
				Files.readAllBytes(saved.toPath()));
		ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.VideoView01));
		assertEquals(saved.getPath(), video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
	}
}
