#!/usr/bin/env python3
"""Android build step that Maven runs in generate-sources (there is no Gradle or Android SDK here).

It unpacks each AAR that maven-dependency-plugin copied to target/aars: its classes.jar and libs/*.jar
go into target/classes, so that they are on the compile and test class paths. Then Debian's aapt
compiles the app's resources with the AARs' resources into target/resources.ap_ and the libraries'
R sources (the app's own R.java is committed), and Robolectric is told where they are.
"""
import glob
import os
import re
import shutil
import subprocess
import zipfile

BASE = os.path.dirname(os.path.abspath(__file__))
TARGET = os.path.join(BASE, "target")
CLASSES = os.path.join(TARGET, "classes")
UNPACKED = os.path.join(TARGET, "aar")
GENERATED = os.path.join(TARGET, "generated-sources", "r")
MANIFEST = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
APP_PACKAGE = "com.cytenix.sports.football.cricket"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

# Edits that let aapt 1, linking against API 29, read resources written for newer tools.
VALUES_EDITS = [
    (re.compile(r'<attr name="android:lStar"\s*/>'), ""),
    (re.compile(r'\s+android:lStar="[^"]*"'), ""),
    (re.compile(r'<item name="android:lStar">[^<]*</item>'), ""),
    (re.compile(r'<id name="([^"]+)"\s*/>'), r'<item type="id" name="\1"/>'),
    (re.compile(r'(<attr name="android:[^"]+")\s+format="[^"]*"'), r"\1"),
    (re.compile(r'<attr format="[^"]*"\s+(name="android:)'), r"<attr \1"),
    (re.compile(r'<dimen name="([^"]+)">([^<]*%)</dimen>'), r'<item type="dimen" name="\1">\2</item>'),
]


def unpack_jar(jar):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith(".class") and not name.endswith("module-info.class"):
                z.extract(name, CLASSES)


def fix_resources(res):
    for folder in glob.glob(os.path.join(res, "*")):
        if re.search(r"-v3\d", os.path.basename(folder)):
            shutil.rmtree(folder)
    for xml in glob.glob(os.path.join(res, "*", "*.xml")):
        with open(xml, encoding="utf-8") as f:
            text = original = f.read()
        for pattern, replacement in VALUES_EDITS:
            text = pattern.sub(replacement, text)
        if os.path.basename(os.path.dirname(xml)).startswith("layout"):
            text = text.replace('"@id/', '"@+id/')
        if text != original:
            with open(xml, "w", encoding="utf-8") as f:
                f.write(text)


def restore_lstar(r_java):
    """aapt 1 knows no android:lStar, but androidx.core reads its ColorStateListItem slot."""
    with open(r_java, encoding="utf-8") as f:
        text = f.read()
    match = re.search(r"ColorStateListItem = \{\s*0x010101a5, 0x0101031f,", text)
    if not match:
        return
    text = text[:match.end()] + " 0x0101056b," + text[match.end():]
    text = text.replace("ColorStateListItem_alpha = 2;", "ColorStateListItem_alpha = 3;")
    text = text.replace("ColorStateListItem_lStar = 3;", "ColorStateListItem_lStar = 4;")
    text = text.replace("ColorStateListItem_android_alpha = 1;",
                        "ColorStateListItem_android_alpha = 1;\n"
                        "        public static final int ColorStateListItem_android_lStar = 2;")
    with open(r_java, "w", encoding="utf-8") as f:
        f.write(text)


def main():
    shutil.rmtree(UNPACKED, ignore_errors=True)
    shutil.rmtree(GENERATED, ignore_errors=True)
    os.makedirs(CLASSES, exist_ok=True)
    os.makedirs(GENERATED)
    resources, packages = [os.path.join(BASE, "src", "main", "res")], []
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
        folder = os.path.join(UNPACKED, os.path.basename(aar)[:-4])
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder)
        for jar in [os.path.join(folder, "classes.jar")] + glob.glob(os.path.join(folder, "libs", "*.jar")):
            if os.path.exists(jar):
                unpack_jar(jar)
        with open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8") as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
        res = os.path.join(folder, "res")
        if os.path.isdir(res) and os.listdir(res):
            fix_resources(res)
            resources.append(res)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", MANIFEST, "-I", FRAMEWORK, "--min-sdk-version", "21", "--target-sdk-version", "29",
               "--extra-packages", ":".join(sorted(set(packages) - {APP_PACKAGE})),
               "-J", GENERATED, "-F", os.path.join(TARGET, "resources.ap_")]
    for res in resources:
        command += ["-S", res]
    subprocess.run(command, check=True)
    os.remove(os.path.join(GENERATED, *APP_PACKAGE.split("."), "R.java"))
    for r_java in glob.glob(os.path.join(GENERATED, "**", "R.java"), recursive=True):
        restore_lstar(r_java)

    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (MANIFEST, os.path.join(TARGET, "resources.ap_"), APP_PACKAGE))


if __name__ == "__main__":
    main()
