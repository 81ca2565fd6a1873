package fr.nornetor.host;

import java.io.File;
import java.time.Duration;

import org.junit.Test;

import fr.nornetor.views.MainActivity_;

/**
 * The start command (README, "Start"): the app started as its users start it, on the stand-in
 * server; prints the texts that the window shows and saves a screenshot of it under target/.
 * It runs only when asked for by name.
 */
public class Start extends AppHost {

    @Test
    public void start() throws Exception {
        MainActivity_ activity = startLauncher();
        settle(Duration.ofSeconds(10));
        System.out.println("The window shows:");
        for (String text : shownTexts(activity)) {
            System.out.println("  " + text.replace('\n', ' '));
        }
        System.out.println("Screenshot: " + screenshot(activity, new File("target/start.png")).getAbsolutePath());
    }
}
