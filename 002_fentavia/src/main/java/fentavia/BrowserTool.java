/*
 * Locates a web browser executable on disk at construction and launches it with a URL. The
 * constructor picks a search order from the OS name. findUnixBrowser and findWindowsBrowser each
 * probe fixed folder and file-name lists through findExecutable. The first match becomes
 * browserCommand, a template with a %u placeholder that showURL fills in and runs. If no browser
 * is found the constructor throws, so a constructed instance holds a non-null command.
 */
package fentavia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;

public class BrowserTool {
    private String browserCommand = null;

    public String getBrowserCommand() {
        return this.browserCommand;
    }

    public BrowserTool() throws FileNotFoundException {
        // -1 tries Unix paths and then Windows paths. 1 is Unix only and 2 is Windows only. The OS
        // is read here (Linux 1, any other -1), since MeshApplication.osType is set only by the
        // NMS's start and a Discovery Tool started on its own would find no browser.
        switch (System.getProperty("os.name").equalsIgnoreCase("linux") ? 1 : -1) {
        case -1:
            try {
                this.findUnixBrowser();
            } catch (FileNotFoundException e) {
                try {
                    this.findWindowsBrowser();
                } catch (FileNotFoundException e1) {
                    throw new FileNotFoundException("Operating System Unknown and no browser found");
                }
            }
            break;
        case 1:
            this.findUnixBrowser();
            break;
        case 2:
            this.findWindowsBrowser();
        }

    }

    /**
     * The URL text replaces %u. For example, "/usr/bin/firefox %u" becomes /usr/bin/firefox, a
     * space and the URL. A null URL substitutes an empty string, leaving the path followed by a
     * trailing space.
     */
    public void showURL(URL url) throws IOException {
        String urlString;
        if (url == null) {
            urlString = "";
        } else {
            urlString = url.toString();
        }

        String cmdLine = this.browserCommand.replace("%u", urlString);
        Runtime.getRuntime().exec(cmdLine);
    }

    private void findUnixBrowser() throws FileNotFoundException {
        // findExecutable tries every name in one folder before the next folder. So
        // /usr/bin/firefox is chosen over /bin/mozilla, but /usr/bin/mozilla over
        // /usr/bin/firefox.
        String[] paths = new String[]{"/usr/bin", "/bin", "/usr/sbin", "/sbin"};
        String[] names = new String[]{"mozilla", "netscape", "konqueror", "firefox"};
        File browser = findExecutable(paths, names);
        if (browser == null) {
            throw new FileNotFoundException("No browser found");
        } else {
            this.browserCommand = browser.getAbsolutePath() + " %u";
        }
    }

    private void findWindowsBrowser() throws FileNotFoundException {
        String[] folders = new String[]{"\\Program Files\\Mozilla Firefox", "\\Program Files\\Internet Explorer"};
        String[] names = new String[]{"firefox.exe", "IEXPLORE.EXE"};
        File browser = null;
        String[] paths = new String[folders.length];

        // Drives are scanned from c to z, stopping at the first drive with a match. paths is
        // rebuilt per drive; for example, d gives d:\Program Files\Mozilla Firefox and d:\Program
        // Files\Internet Explorer.
        for(char drive = 'c'; drive <= 'z' && browser == null; ++drive) {
            for(int i = 0; i < paths.length; ++i) {
                paths[i] = drive + ":" + folders[i];
            }

            browser = findExecutable(paths, names);
        }

        if (browser == null) {
            throw new FileNotFoundException("No browser found");
        } else {
            this.browserCommand = browser.getAbsolutePath() + " %u";
        }
    }

    /**
     * Returns the first existing file in folder-major order, or null when nothing exists or either
     * array is empty.
     */
    private static File findExecutable(String[] paths, String[] fNames) {
        File f = null;

        for(int i = 0; i < paths.length; ++i) {
            for(int j = 0; j < fNames.length; ++j) {
                f = new File(paths[i] + File.separatorChar + fNames[j]);
                if (f.exists()) {
                    return f;
                }
            }
        }

        return null;
    }
}
