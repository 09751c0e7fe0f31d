import com.android.manifmerger.ManifestMerger2;
import com.android.manifmerger.MergingReport;
import com.android.utils.StdLogger;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * java -cp MANIFEST_MERGER_CLASSPATH MergeManifests.java APP_MANIFEST OUT AAR_MANIFEST[,AAR_MANIFEST...]
 * Merges the AARs' manifests (services, providers, receivers, permissions) into the app's, as Gradle does.
 */
public class MergeManifests {
    public static void main(String[] args) throws Exception {
        StdLogger log = new StdLogger(StdLogger.Level.WARNING);
        ManifestMerger2.Invoker merger = ManifestMerger2.newMerger(new File(args[0]), log, ManifestMerger2.MergeType.APPLICATION)
                .withFeatures(ManifestMerger2.Invoker.Feature.REMOVE_TOOLS_DECLARATIONS);
        for (String lib : args[2].split(",")) {
            if (!lib.isEmpty()) merger.addLibraryManifest(new File(lib));
        }
        MergingReport report = merger.merge();
        if (report.getResult().isError()) {
            report.log(log);
            System.exit(1);
        }
        Files.writeString(new File(args[1]).toPath(), report.getMergedDocument(MergingReport.MergedManifestKind.MERGED));
    }
}
