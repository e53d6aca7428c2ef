/*
 * Searches a text file for lines containing any of the command-line words and prints each hit with
 * its measured size. main makes a Session named after the settings file, and its createHandler
 * turns that file into a Settings. The reader that Settings hands out loads the file named by the
 * path setting into a Lines. Session.find wraps each word in a Word query for loadDescriptors, and
 * Lines answers with a Line for each matching line. main then measures those lines with a
 * TextBlock and off-screen font metrics.
 */
import app.base.Configurable;
import app.conn.basic.BasicConnection;
import app.data.Query;
import app.data.Resource;
import app.data.ResourceWriter;
import app.io.ResourceReader;
import app.model.entity.Descriptor;
import app.net.ConfigurationException;
import app.net.ConnectionHandler;
import app.net.ProviderException;
import app.net.provider.AbstractSessionProvider;
import app.net.provider.PropertyProvider;
import app.ui.text.TextBlock;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Reads the settings file SETTINGS, then prints the lines of the text file
 * named by its path setting that contain one of the WORDs, each with its
 * measured width and height.
 *
 * Usage: java -cp target/classes example/Example.java SETTINGS WORD...
 */
public class Example {
	/**
	 * Descriptor for one matching line of the file; main reads its text back after casting.
	 */
	record Line(String text) implements Descriptor { }

	/**
	 * Query holding one search word, matched as a plain substring with no case folding.
	 */
	record Word(String text) implements Query { }

	/** The lines of a text file; configured with the handler's host. */
	static class Lines implements Resource, Configurable {
		/**
		 * Every line of the file in file order, kept as the list passed in.
		 */
		private List<String> lines;

		Lines(List<String> lines) {
			this.lines = lines;
		}

		public void configure(ConnectionHandler handler) {
			try {
				System.out.println("configured for host " + handler.getHost());
			} catch (ConfigurationException e) {
				System.out.println("configured without a host");
			}
		}

		public Descriptor[] getDescriptors(Query[] queries) {
			List<Descriptor> found = new ArrayList<>();
			for (String line : lines) {
				for (Query q : queries) {
					// The cast only holds for Word queries, which are the only kind Session.find
					// builds; any other Query type would throw ClassCastException here.
					if (line.contains(((Word) q).text())) {
						found.add(new Line(line));
						// Stops at the first matching word, so a line is added once even if it
						// contains several words: with lines "a b" and "c" and words a and b, the
						// result is the single Line "a b".
						break;
					}
				}
			}
			// Gives an empty array, never null, when no line matches or there are no queries.
			return (found.toArray(new Descriptor[0]));
		}
	}

	/** Settings read from a properties file. */
	static class Settings extends PropertyProvider {
		/**
		 * Loads the file as Java properties, so each setting is a "key=value" line using the keys
		 * below. A missing or unreadable file throws IOException before loadProperties runs, and
		 * the try block closes the reader first.
		 */
		Settings(String file) throws IOException {
			Properties p = new Properties();
			try (Reader r = new FileReader(file)) {
				p.load(r);
			}
			loadProperties(p);
		}

		public String hostKey() { return ("host"); }
		protected String pathKey() { return ("path"); }
		public String portKey() { return ("port"); }
		protected String protocolKey() { return ("protocol"); }
		protected String readTimeoutKey() { return ("read.timeout"); }
		protected String connectTimeoutKey() { return ("connect.timeout"); }
		protected String waitTimeKey() { return ("wait.time"); }
		protected String retryCountKey() { return ("retry.count"); }

		/**
		 * Each call builds a new BasicConnection over this object's host, port and connect
		 * timeout.
		 */
		protected BasicConnection createConnection() {
			return (new BasicConnection(this));
		}

		public ResourceReader createReader() throws ConfigurationException {
			// The path is looked up when the reader is made, so a missing path setting fails here
			// with ConfigurationException, before any file is touched.
			String file = getPath();
			// The file is read only when read() is called, and again on every call.
			// Files.readAllLines decodes it as UTF-8 and throws IOException if the file is missing
			// or cannot be read.
			return (() -> new Lines(Files.readAllLines(Paths.get(file))));
		}

		public ResourceWriter createWriter() {
			return (null);
		}
	}

	/** A session whose provider name is its settings file. */
	static class Session extends AbstractSessionProvider {
		/**
		 * The settings file path is handed to the superclass as the provider name, which
		 * createHandler later reads back.
		 */
		Session(String settingsFile) {
			super(settingsFile);
		}

		protected ConnectionHandler createHandler() {
			try {
				return (new Settings(getProviderName()));
			} catch (IOException e) {
				// createHandler declares no checked exception, so a settings file that cannot be
				// read is rethrown unchecked with the IOException as its cause.
				throw (new UncheckedIOException(e));
			}
		}

		/**
		 * Builds one Word per argument, in the same order; an empty array gives no queries, so
		 * Lines matches nothing.
		 */
		Descriptor[] find(String[] words) throws ProviderException {
			Query[] queries = new Query[words.length];
			for (int i = 0; i < words.length; i++) {
				queries[i] = new Word(words[i]);
			}
			return (loadDescriptors(queries));
		}
	}

	public static void main(String[] args) throws Exception {
		// The first argument is the settings file and the rest are the words, so with only one
		// argument the word list is empty. With no arguments at all this call throws, because the
		// range would start past the end of the array.
		String[] words = java.util.Arrays.copyOfRange(args, 1, args.length);
		Descriptor[] found = new Session(args[0]).find(words);
		String[] lines = new String[found.length];
		for (int i = 0; i < lines.length; i++) {
			// Lines only ever produces Line descriptors, so this cast holds for every element.
			lines[i] = ((Line) found[i]).text();
		}
		// A null font and colour make the block fall back to its defaults, as TextBlockTest
		// checks.
		TextBlock block = new TextBlock(lines, null, null);
		// A 1x1 off-screen image supplies a Graphics2D, so font metrics can be had without opening
		// a window.
		FontMetrics fm = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB)
				.createGraphics().getFontMetrics(block.getFont());
		Dimension[] d = block.getDimensions(fm);
		for (int i = 0; i < lines.length; i++) {
			// The dimensions come back in line order, so d[i] belongs to line i; the output looks
			// like "42x15  some line".
			System.out.println(d[i].width + "x" + d[i].height + "  " + block.getLines()[i]);
		}
	}
}
