#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): turns the AAR dependencies into something javac,
surefire and Robolectric can use.

- unpacks every AAR in target/aars; its classes.jar and libs/*.jar go into target/classes;
- runs Debian's aapt once over the app's res, then every AAR's res (overlay), with all assets,
  making R.java for the app and target/resources.ap_;
- writes one R class per library package from that library's R.txt, with the final ids;
- writes com/android/tools/test_config.properties, through which Robolectric finds the app;
- makes target/adserver.p12 once: the ad server stand-in's TLS key, with a self-signed certificate
  for its two host names, which the tests also take as their trust store (surefire's argLine).
"""
import os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
framework = sys.argv[2] if len(sys.argv) > 2 else "/usr/share/android-framework-res/framework-res.apk"
target = os.path.join(base, "target")
aars, unpacked = os.path.join(target, "aars"), os.path.join(target, "aar")
classes, gen = os.path.join(target, "classes"), os.path.join(target, "generated-sources", "r")
assets = os.path.join(target, "assets")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
app_package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)

for d in (unpacked, gen, assets):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)
os.makedirs(classes, exist_ok=True)

libraries = []  # (package, R.txt path)
res_dirs = []
for name in sorted(os.listdir(aars)):
    if not name.endswith(".aar"):
        continue
    out = os.path.join(unpacked, name[:-4])
    with zipfile.ZipFile(os.path.join(aars, name)) as z:
        z.extractall(out)
    jars = [os.path.join(out, "classes.jar")]
    libs = os.path.join(out, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                for member in z.namelist():
                    if not member.endswith("/") and not member.startswith("META-INF/") and member != "module-info.class":
                        z.extract(member, classes)
    res = os.path.join(out, "res")
    if os.path.isdir(res) and any(os.scandir(res)):
        res_dirs.append(res)
    if os.path.isdir(os.path.join(out, "assets")):
        shutil.copytree(os.path.join(out, "assets"), assets, dirs_exist_ok=True)
    rtxt = os.path.join(out, "R.txt")
    if os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0:
        package = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml")).read()).group(1)
        libraries.append((package, rtxt))

own_assets = os.path.join(base, "src", "main", "assets")
if os.path.isdir(own_assets):
    shutil.copytree(own_assets, assets, dirs_exist_ok=True)

apk = os.path.join(target, "resources.ap_")
cmd = ["aapt", "package", "-f", "--auto-add-overlay", "-M", manifest,
       "-I", framework, "-J", gen, "-F", apk, "-A", assets, "--output-text-symbols", target,
       "-S", os.path.join(base, "src", "main", "res")]
for res in res_dirs:
    cmd += ["-S", res]
subprocess.run(cmd, check=True)

final = {}
for line in open(os.path.join(target, "R.txt")):
    kind, rtype, rname, value = line.rstrip("\n").split(" ", 3)
    final[(rtype, rname)] = (kind, value)

for package, rtxt in libraries:
    if package == app_package:
        continue
    types = {}
    for line in open(rtxt):
        kind, rtype, rname, _ = line.rstrip("\n").split(" ", 3)
        if (rtype, rname) in final:
            types.setdefault(rtype, []).append((kind, rname, final[(rtype, rname)][1]))
    body = ["package %s;" % package, "", "public final class R {"]
    for rtype, entries in sorted(types.items()):
        body.append("    public static final class %s {" % rtype)
        for kind, rname, value in entries:
            body.append("        public static final %s %s = %s;" % (kind, rname, value))
        body.append("    }")
    body.append("}")
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write("\n".join(body) + "\n")

config = os.path.join(classes, "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
            % (manifest, apk, app_package))

keystore = os.path.join(target, "adserver.p12")
if not os.path.isfile(keystore):
    subprocess.run(["keytool", "-genkeypair", "-alias", "adserver", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=adserver.example",
                    "-ext", "SAN=dns:adserver.example,dns:ads.example", "-storetype", "PKCS12",
                    "-keystore", keystore, "-storepass", "adserver", "-keypass", "adserver"], check=True)
