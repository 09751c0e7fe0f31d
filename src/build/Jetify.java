import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * java -cp JETIFIER_CLASSPATH Jetify.java OUT_DIR AAR[:AAR...]
 * Writes OUT_DIR/NAME.aar with android.support.* references (classes, layouts, manifest) rewritten to androidx.*,
 * as Gradle's android.enableJetifier=true does. Only for AARs built against the old support library.
 */
@SuppressWarnings("deprecation")
public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> files = new LinkedHashSet<>();
        for (String path : args[1].split(File.pathSeparator)) {
            if (path.isEmpty()) continue;
            File in = new File(path);
            files.add(new FileMapping(in, new File(args[0], in.getName())));
        }
        if (!files.isEmpty()) {
            Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                    false, false, true, false, false, null).transform2(files, true, false);
        }
    }
}
