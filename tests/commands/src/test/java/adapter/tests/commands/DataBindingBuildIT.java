package adapter.tests.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.junit.Test;

import adapter.tests.Host;

/**
 * Data bindings of a copybook's records (a level 88 with hyphenated names, a group that redefines
 * another, two records as multiple outputs) written by adapter:discover in AntRunner and completed
 * by the annotation builder (eclipse.incrementalBuild): the classes compile against the marshalling
 * runtime and the connector API, and their accessors read and write the record bytes.
 */
public class DataBindingBuildIT {

	/**
	 * Each test gets a folder of its own with the build file and the copybook.
	 */
	private static File folder(String name) throws Exception {
		File dir = Host.newFolder(name);
		for (String file : new String[] { "databinding.xml", "orders.cpy" })
			Files.copy(new File("target/test-classes/commands", file).toPath(), new File(dir, file).toPath());
		return dir;
	}

	private static String read(File file) throws Exception {
		// All whitespace is removed, so the checks below hold whatever line breaks and indentation
		// the generator writes.
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replaceAll("\\s", "");
	}

	/** Compiles the project's sources as the host's runtimes give them and loads the classes. */
	private static ClassLoader compile(File dir) throws Exception {
		File plugins = new File(Host.DIR, "plugins");
		File marshall = new File(dir, "marshall.jar");
		// The marshalling runtime is a jar nested in the stub plug-in's bundle. javac needs it as
		// a file, so it is copied out, replacing any copy a previous compile left.
		try (JarFile bundle = new JarFile(new File(plugins, "adapter.stubs.marshall.runtime_1.0.0.jar"));
				InputStream in = bundle.getInputStream(bundle.getEntry("runtime/marshall.jar"))) {
			Files.copy(in, marshall.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		File connector = new File(plugins, "org.apache.geronimo.specs.geronimo-j2ee-connector_1.5_spec_2.0.0.jar");
		File classes = new File(dir, "classes");
		classes.mkdirs();
		List<String> args = new ArrayList<String>();
		args.add("-nowarn");
		args.add("-d");
		args.add(classes.getPath());
		args.add("-cp");
		args.add(marshall.getPath() + File.pathSeparator + connector.getPath());
		try (Stream<java.nio.file.Path> files = Files.walk(new File(dir, "ws/Orders/src").toPath())) {
			// Files.walk yields folders as well as files, so only the .java sources are passed on.
			args.addAll(files.map(Object::toString).filter(f -> f.endsWith(".java")).collect(Collectors.toList()));
		}
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		// Compiler messages go to the byte stream and become the failure message when rc is not 0.
		int rc = javac.run(null, null, errors, args.toArray(new String[0]));
		assertEquals(errors.toString(), 0, rc);
		// The loader has no explicit parent, so it delegates to the system class loader. The
		// runtime and connector jars are on it so the loaded classes can link.
		return new URLClassLoader(new URL[] { classes.toURI().toURL(), marshall.toURI().toURL(), connector.toURI().toURL() });
	}

	/**
	 * This matches only by name and argument count, and the first public match wins, so overloads
	 * with the same count are not told apart. invoke unboxes arguments such as 2024 for int
	 * parameters.
	 */
	private static Object call(Object target, String name, Object... args) throws Exception {
		for (Method method : target.getClass().getMethods())
			if (method.getName().equals(name) && method.getParameterTypes().length == args.length)
				return method.invoke(target, args);
		throw new NoSuchMethodException(name);
	}

	@Test
	public void theBuildCompletesARecordWithLevel88ConditionsAndARedefinedGroup() throws Exception {
		File dir = folder("databinding-record");
		// The record target writes the bindings, then build runs the annotation builder on them.
		Host.Run run = Host.ant(new File(dir, "ws"), new File(dir, "databinding.xml"), "record", "build");
		assertEquals(run.output, 0, run.exitCode);
		assertFalse(new File(dir, "error.txt").exists());
		String record = read(new File(dir, "ws/Orders/src/sample/orders/OrderRecord.java"));
		// the level-88 names ORDER-OPEN and ORDER-CLOSED become Java names, their tests bodies
		assertTrue(record, record.contains("publicbooleanisORDEROPEN(StringoRDEROPEN){return(oRDEROPEN!=null&&oRDEROPEN.equals(\"O\"));}"));
		assertTrue(record, record.contains("publicStringgetORDERCLOSED(){return(\"C\");}"));
		// the fields of the group that redefines ORDER-DATE lie at their offsets within it
		String redefined = read(new File(dir, "ws/Orders/src/sample/orders/ORDERDATEX.java"));
		// ORDER-DD follows the six bytes of ORDER-YYYYMM, so it lies at 6 within the redefining
		// group. It is not at a record offset, and no index is negative.
		assertTrue(redefined, redefined.contains("buffer_[6+i]"));
		assertFalse(redefined, redefined.contains("buffer_[-"));

		ClassLoader loader = compile(dir);
		Object order = loader.loadClass("sample.orders.OrderRecord").newInstance();
		Object date = loader.loadClass("sample.orders.ORDERDATE").newInstance();
		call(date, "setORDERYEAR", 2024);
		call(date, "setORDERMONTH", 3);
		call(date, "setORDERDAY", 9);
		call(order, "setORDERID", 4711L);
		call(order, "setORDERSTATUS", "O");
		call(order, "setORDERDATE", date);
		call(order, "setORDERAMOUNT", new BigDecimal("-123.45"));
		// The first 15 bytes: ID 4711 as 004711, status O, and the date 2024/3/9 as 20240309.
		// Later bytes are not compared as text.
		assertEquals("004711O20240309", new String((byte[]) call(order, "getBytes"), 0, 15, StandardCharsets.ISO_8859_1));
		Object redefinedDate = call(order, "getORDERDATEX");
		// The redefining group reads the same 8 date bytes, split into 202403 and 09.
		assertEquals("202403", call(redefinedDate, "getORDERYYYYMM"));
		assertEquals("09", call(redefinedDate, "getORDERDD"));
		// Sign and scale survive the round trip through the record bytes.
		assertEquals(new BigDecimal("-123.45"), call(order, "getORDERAMOUNT"));
		// The level-88 test takes the value to check, here the status just set.
		assertEquals(Boolean.TRUE, call(order, "isORDEROPEN", call(order, "getORDERSTATUS")));
		assertEquals(Boolean.FALSE, call(order, "isORDERCLOSED", call(order, "getORDERSTATUS")));
	}

	@Test
	public void theBuildCompletesTheMultipleOutputWrapperOfTwoRecords() throws Exception {
		File dir = folder("databinding-outputs");
		Host.Run run = Host.ant(new File(dir, "ws"), new File(dir, "databinding.xml"), "outputs", "build");
		assertEquals(run.output, 0, run.exitCode);
		assertFalse(new File(dir, "error.txt").exists());
		String wrapper = read(new File(dir, "ws/Orders/src/sample/outputs/OrderOutput.java"));
		// The wrapper holds no bytes until a part is set.
		assertTrue(wrapper, wrapper.contains("privatebyte[]buffer_=null;"));

		ClassLoader loader = compile(dir);
		Object output = loader.loadClass("sample.outputs.OrderOutput").newInstance();
		Object ship = loader.loadClass("sample.outputs.ShipPart").newInstance();
		call(ship, "setSHIPCARRIER", "UPS");
		call(ship, "setSHIPWEIGHT", 70000L);
		call(output, "setShipPart", ship);
		assertEquals(20, call(output, "getSize"));
		Object read = call(output, "getShipPart");
		assertEquals("UPS", call(read, "getSHIPCARRIER"));
		// The part comes back read from the wrapper's bytes, not as the object that was set.
		assertEquals(70000L, call(read, "getSHIPWEIGHT"));
	}
}
