#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources): unpacks each AAR that the build copied to
# target/aar and puts the classes of its classes.jar into target/classes (the test libraries'
# into target/test-classes), so that they are on the class path; turns the given R tables (R$id.java, R$string.java) into a public.xml so that their
# numbers stay, runs Debian's aapt to make R for the app and for every AAR's package, and writes
# the test_config.properties through which Robolectric finds the resources.
# Usage: resources.sh <project dir> <target dir> <framework-res.apk>
set -euo pipefail
base=$1 target=$2 framework=$3
java_dir=$base/src/main/java/com/drareno/cn
gen_res=$target/generated-res
gen_src=$target/generated-sources/r
apk=$target/resources.ap_

res_args=() packages=()
for aar in "$target"/aar/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir" && touch "$dir"
  fi
  case "$(basename "$dir")" in
    androidx.test.*) classes=$target/test-classes ;;
    *) classes=$target/classes ;;
  esac
  mkdir -p "$classes" && unzip -qo "$dir/classes.jar" -d "$classes" && rm -rf "$classes/META-INF"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

mkdir -p "$gen_res/values" "$gen_src"
# This build's time, host and source revision, which the About page shows.
revision=$(git -C "$base" rev-parse --short HEAD 2>/dev/null || echo unknown)
cat > "$gen_res/values/build_info.xml" <<EOF
<?xml version="1.0" encoding="utf-8"?>
<resources>
  <string name="build_time">构建时间：$(date '+%Y-%m-%d %H:%M:%S')</string>
  <string name="build_host">构建主机：$(uname -n)</string>
  <string name="build_revision">构建版本号：$revision</string>
</resources>
EOF

# public.xml: every id of R$id, and every string of R$string that some res folder defines.
defined_strings=$(find "$gen_res/values/build_info.xml" "$base/src/main/res" "$target"/aar/*/res -path '*/values*/*.xml' -exec cat {} + \
  | grep -o '<string name="[^"]*"' | sed 's/<string name="\(.*\)"/\1/' | sort -u)
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  sed -n 's/.*public static final int \([A-Za-z0-9_]*\) *= *\(0x[0-9a-fA-F]*\);.*/\1 \2/p' "$java_dir/R\$id.java" |
    while read -r name value; do
      echo "  <item type=\"id\" name=\"$name\"/>"
      echo "  <public type=\"id\" name=\"$name\" id=\"$value\"/>"
    done
  sed -n 's/.*public static final int \([A-Za-z0-9_$]*\) *= *\(0x[0-9a-fA-F]*\);.*/\1 \2/p' "$java_dir/R\$string.java" |
    while read -r name value; do
      if grep -qxF -- "$name" <<<"$defined_strings"; then
        echo "  <public type=\"string\" name=\"$name\" id=\"$value\"/>"
      fi
    done
  echo '</resources>'
} > "$gen_res/values/public.xml"

extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$gen_src" -M "$base/src/main/AndroidManifest.xml" \
  -S "$gen_res" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" -I "$framework" -F "$apk"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
{
  echo "android_resource_apk=$apk"
  echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
  echo "android_custom_package=com.drareno.cn"
} > "$config/test_config.properties"
